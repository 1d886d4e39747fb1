// Stand-in for Forge 47 (not Forge's code): a ticket that is held by a manager while valid and matches some targets.
package net.minecraftforge.common.ticket;

public abstract class SimpleTicket<T> {
    private Runnable onValidate = () -> { };
    private Runnable onInvalidate = () -> { };
    private boolean valid;

    /** Stand-in helper: what the manager does when the ticket becomes valid / invalid. */
    public void setManager(Runnable onValidate, Runnable onInvalidate) {
        this.onValidate = onValidate;
        this.onInvalidate = onInvalidate;
    }

    /** Gives the ticket to its manager (it starts counting). */
    public void validate() {
        if (!valid) {
            valid = true;
            onValidate.run();
        }
    }

    /** Takes the ticket back (it stops counting). */
    public void invalidate() {
        if (valid) {
            valid = false;
            onInvalidate.run();
        }
    }

    public boolean isValid() {
        return valid;
    }

    /** Whether the ticket covers the target. */
    public abstract boolean matches(T target);
}
