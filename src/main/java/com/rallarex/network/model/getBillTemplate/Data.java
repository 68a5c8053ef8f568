package com.rallarex.network.model.getBillTemplate;

/**
 * One bill template: its id (a bill's billTypeId), its name, whether bills of it carry a barcode
 * (hasCode 1), whether payee details are required (payeeSwitch 1) and whether subsidies are
 * allowed (subsidyTicket).
 */
public final class Data {
    /**
     * id equals a bill's billTypeId, so it is the key for finding a bill's template.
     */
    private int id;
    private String name;
    private int hasCode;
    private int payeeSwitch;
    private int subsidyTicket;

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final int getHasCode() {
        return this.hasCode;
    }

    public final int getPayeeSwitch() {
        return this.payeeSwitch;
    }

    public final int getSubsidyTicket() {
        return this.subsidyTicket;
    }
}
