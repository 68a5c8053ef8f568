package app.registration.model;

/**
 * Plain holder of the values entered on the registration form; fields are public and mutable.
 */
public final class RegistrationForm {
    public String username;
    public String password;
    public int retryCount;
    public boolean enabled;

    public RegistrationForm(String username, String password, int retryCount, boolean enabled) {
        this.username = username;
        this.password = password;
        this.retryCount = retryCount;
        this.enabled = enabled;
    }
}
