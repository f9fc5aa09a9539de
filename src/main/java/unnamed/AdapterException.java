/*
 * Carries a numeric code and a description, both passed unchanged to CodedException.
 */
package unnamed;

public class AdapterException extends CodedException {
    public AdapterException(int code, String description) {
        super(code, description);
    }
}
