/*
 * Holds one registration form entry: its label, entered value, an input-kind code and whether it
 * must be filled.
 */
package app.registration.model;

public final class RegistrationForm {
    public String label;
    public String value;
    public int inputKind;
    public boolean required;

    public RegistrationForm(String label, String value, int inputKind, boolean required) {
        this.label = label;
        this.value = value;
        this.inputKind = inputKind;
        this.required = required;
    }
}
