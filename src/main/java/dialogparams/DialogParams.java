package dialogparams;

/** Stands for appcompat's AlertController.AlertParams as the code writes it: title and message. */
public final class DialogParams {
    public CharSequence title;
    public CharSequence message;
}
