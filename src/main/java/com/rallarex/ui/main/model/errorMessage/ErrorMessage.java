/*
 * Collects the results of up to ten invoice checks and turns them into a list of ErrorMessageModel
 * rows for display. Each check result is held in its own field as an object with an int code and a
 * message. The fields stay null until their setters are called. initData goes through the checks
 * in a fixed order, from ocrRecog to falsePrint. It adds a row only for a check that is set and
 * whose code is 2 or 6, copying the code and msg and choosing a label per check.
 * fiveElementsEnable reads only autoVer. Both methods read the fields as they are when called, so
 * results must be set before the list is built.
 */
package com.rallarex.ui.main.model.errorMessage;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 风险提示
 */
public final class ErrorMessage {

    /**
     * Any of these fields may be null; initData skips a null field, and fiveElementsEnable treats
     * a null autoVer as enabled.
     */
    private OcrRecog ocrRecog;// ocr识别
    private RedChapter redChapter; //红章检测
    private BreakLaw breakLaw;//税收违法失信企业检测
    private AutoVer autoVer;//自动查验
    private DisHead disHead; //发票抬头不一致
    private OrgBlacklist orgBlacklist;//公司黑名单检测
    private GoodsBlacklist goodsBlacklist;//货物黑名单检测
    private RepeatEntry repeatEntry;//重复录入检测
    private CheckCrossYear checkCrossYear;//跨年发票检测
    private FalsePrint falsePrint; //套打检测

    //数据初始化
    public List<ErrorMessageModel> initData(Context mContext){
            // A new list is built on every call, so earlier lists are not changed. It is empty
            // when no check is set or none has code 2 or 6.
            List<ErrorMessageModel> list = new ArrayList<>();
          // Codes other than 2 and 6 add no row. For OCR, only code 2 gets a label, so code 6 with
          // msg "x" gives the row {6, "x", ""}.
          if (ocrRecog != null && (ocrRecog.getCode() == 2 || ocrRecog.getCode() == 6)){
              ErrorMessageModel model = new ErrorMessageModel();
              model.setCode(ocrRecog != null ? ocrRecog.getCode() : 0);
              model.setMsg(ocrRecog != null ? ocrRecog.getMsg() : null);
              model.setCodeMessage(ocrRecog != null && ocrRecog.getCode() == 2 ? "ocr识别失败"
                      : "");
              list.add(model);
          }
           // Unlike the other checks, the red-chapter row always gets an empty label, for code 2
           // as well as code 6.
           if (redChapter != null && (redChapter.getCode() == 2 || redChapter.getCode() == 6)){
               ErrorMessageModel model = new ErrorMessageModel();
               model.setCode(redChapter != null ? redChapter.getCode() : 0);
               model.setMsg(redChapter != null ? redChapter.getMsg() : null);
               model.setCodeMessage("");
               list.add(model);
           }
           // The label is set only for code 2; a code 6 row keeps msg but shows an empty label.
           if (breakLaw != null && (breakLaw.getCode() == 2 || breakLaw.getCode() == 6)){
               ErrorMessageModel model = new ErrorMessageModel();
                model.setCode(breakLaw != null ? breakLaw.getCode() : 0);
                model.setMsg(breakLaw != null ? breakLaw.getMsg() : null);
                model.setCodeMessage(breakLaw != null && breakLaw.getCode() == 2 ? "税收违法失信企业检测"
                       : "");
                list.add(model);
            }
           // The auto-verification row follows the same rule: a label for code 2, empty for code
           // 6. fiveElementsEnable reads this same field.
           if (autoVer != null  && (autoVer.getCode() == 2 || autoVer.getCode() == 6)) {
               ErrorMessageModel model = new ErrorMessageModel();
               model.setCode(autoVer != null ? autoVer.getCode() : 0);
               model.setMsg(autoVer != null ? autoVer.getMsg() : null);
               model.setCodeMessage(autoVer != null && autoVer.getCode() == 2 ? "自动查验失败"
                       : "");
               list.add(model);
           }
           // For the title mismatch check, code 2 gives a label and code 6 an empty one.
           if (disHead != null  && (disHead.getCode() == 2 || disHead.getCode() == 6)) {
               ErrorMessageModel model = new ErrorMessageModel();
               model.setCode(disHead != null ? disHead.getCode() : 0);
               model.setMsg(disHead != null ? disHead.getMsg() : null);
               model.setCodeMessage(disHead != null && disHead.getCode() == 2 ? "发票抬头不一致"
                        : "");
               list.add(model);
           }
           // For the company blacklist check, the label is set only when the code is 2.
           if (orgBlacklist != null  && (orgBlacklist.getCode() == 2 || orgBlacklist.getCode() == 6)) {
               ErrorMessageModel model = new ErrorMessageModel();
               model.setCode(orgBlacklist != null ? orgBlacklist.getCode() : 0);
               model.setMsg(orgBlacklist != null ? orgBlacklist.getMsg() : null);
               model.setCodeMessage(orgBlacklist != null && orgBlacklist.getCode() == 2 ? "公司黑名单检测失败"
                         : "");
               list.add(model);
           }
           // For the goods blacklist check, the label is set only when the code is 2.
           if (goodsBlacklist != null  && (goodsBlacklist.getCode() == 2 || goodsBlacklist.getCode() == 6)) {
               ErrorMessageModel model = new ErrorMessageModel();
               model.setCode(goodsBlacklist != null ? goodsBlacklist.getCode() : 0);
               model.setMsg(goodsBlacklist != null ? goodsBlacklist.getMsg() : null);
               model.setCodeMessage(goodsBlacklist != null && goodsBlacklist.getCode() == 2 ? "货物黑名单检测失败"
                         : "");
               list.add(model);
           }
           // For the repeat-entry check, code 2 gives a label and code 6 an empty one.
           if (repeatEntry != null  && (repeatEntry.getCode() == 2 || repeatEntry.getCode() == 6)) {
               ErrorMessageModel model = new ErrorMessageModel();
               model.setCode(repeatEntry != null ? repeatEntry.getCode() : 0);
               model.setMsg(repeatEntry != null ? repeatEntry.getMsg() : null);
               model.setCodeMessage(repeatEntry != null && repeatEntry.getCode() == 2 ?  "重复录入检测失败"
                         : "");
               list.add(model);
           }
           // For the cross-year check, the label is set only when the code is 2.
           if (checkCrossYear != null  && (checkCrossYear.getCode() == 2 || checkCrossYear.getCode() == 6)) {
               ErrorMessageModel model = new ErrorMessageModel();
               model.setCode(checkCrossYear != null ? checkCrossYear.getCode() : 0);
               model.setMsg(checkCrossYear != null ? checkCrossYear.getMsg() : null);
               model.setCodeMessage(checkCrossYear != null && checkCrossYear.getCode() == 2 ? "跨年发票检测"
                         : "");
               list.add(model);
           }
           // Here the label rule is reversed. Code 2 gives an empty label, while code 6 gives the
           // false-print label, so {6, "m"} becomes {6, "m", "套打检测"}.
           if (falsePrint != null  && (falsePrint.getCode() == 2 || falsePrint.getCode() == 6)) {
               ErrorMessageModel model = new ErrorMessageModel();
               model.setCode(falsePrint != null ? falsePrint.getCode() : 0);
               model.setMsg(falsePrint != null ? falsePrint.getMsg() : null);
               model.setCodeMessage(falsePrint != null && falsePrint.getCode() == 2 ?  ""
                        : falsePrint != null && falsePrint.getCode() == 6 ? "套打检测" : "");
               list.add(model);
           }
           // The order of rows matches the order of the checks above, not the order the setters
           // were called.
           return list;
    }

    /**
     * 自动查验结果 code 不为 1 时返回 true
     */
    public final boolean fiveElementsEnable(){
        // Only an exact code 1 disables it. Code 2 returns true, code 1 returns false, and a null
        // autoVer returns true.
        return autoVer == null || autoVer.getCode() != 1;
    }

    public final OcrRecog getOcrRecog() {
        return ocrRecog;
    }

    public final RedChapter getRedChapter() {
        return redChapter;
    }

    public final BreakLaw getBreakLaw() {
        return breakLaw;
    }

    public final AutoVer getAutoVer() {
        return autoVer;
    }

    public final DisHead getDisHead() {
        return disHead;
    }

    public final OrgBlacklist getOrgBlacklist() {
        return orgBlacklist;
    }

    public final GoodsBlacklist getGoodsBlacklist() {
        return goodsBlacklist;
    }

    public final RepeatEntry getRepeatEntry() {
        return repeatEntry;
    }

    public final CheckCrossYear getCheckCrossYear() {
        return checkCrossYear;
    }

    public final void setCheckCrossYear(CheckCrossYear checkCrossYear) {
        this.checkCrossYear = checkCrossYear;
    }

    public final FalsePrint getFalsePrint() {
        return falsePrint;
    }

    /**
     * Each setter replaces the stored result, which takes effect on the next initData or
     * fiveElementsEnable call; passing null removes that check from the list.
     */
    public final void setOcrRecog(OcrRecog ocrRecog) {
        this.ocrRecog = ocrRecog;
    }

    public final void setRedChapter(RedChapter redChapter) {
        this.redChapter = redChapter;
    }

    public final void setBreakLaw(BreakLaw breakLaw) {
        this.breakLaw = breakLaw;
    }

    public final void setAutoVer(AutoVer autoVer) {
        this.autoVer = autoVer;
    }

    public final void setDisHead(DisHead disHead) {
        this.disHead = disHead;
    }

    public final void setOrgBlacklist(OrgBlacklist orgBlacklist) {
        this.orgBlacklist = orgBlacklist;
    }

    public final void setGoodsBlacklist(GoodsBlacklist goodsBlacklist) {
        this.goodsBlacklist = goodsBlacklist;
    }

    public final void setRepeatEntry(RepeatEntry repeatEntry) {
        this.repeatEntry = repeatEntry;
    }

    public final void setFalsePrint(FalsePrint falsePrint) {
        this.falsePrint = falsePrint;
    }
}
