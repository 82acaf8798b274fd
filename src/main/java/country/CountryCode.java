package country;

/**
 * A country's two-letter code and its dial code, as listed in CallConstants.
 */
public final class CountryCode {
    public final String code;
    public final String dialCode;

    public CountryCode(String code, String dialCode) {
        this.code = code;
        this.dialCode = dialCode;
    }
}
