package unnamed;

/** An exception class for mediation adapter errors. */
public final class AdapterInstantiationException extends AdapterException {

    public AdapterInstantiationException(String msg) {
        super(3, "Unable to instantiate mediation adapter class.");
    }
}
