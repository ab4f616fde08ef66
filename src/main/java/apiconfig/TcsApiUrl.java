/*
 * Each of the four constants carries one fixed address string, set once in the constructor and
 * read back through getValue; the constant's name and its address are separate values.
 */
package apiconfig;

/**
 * The app's build configuration: the API addresses that the config channel hands to the Dart side.
 */
public enum TcsApiUrl {
    tcsApiUrl("https://api.example.com/tcs"),
    tcsApiInternalUrl("https://internal.example.com/tcs"),
    gosiApiUrl("https://api.example.com/gosi"),
    gosiApiInternalUrl("https://internal.example.com/gosi");

    private final String value;

    TcsApiUrl(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
