// Stand-in for Forge 47 (not Forge's code): a ticket that is held by a manager while valid and matches some targets.
package net.minecraftforge.common.ticket;

public abstract class SimpleTicket<T> {
    private Runnable onValidate = () -> { };
    private Runnable onInvalidate = () -> { };
    private boolean valid;

    public void setManager(Runnable onValidate, Runnable onInvalidate) {
        this.onValidate = onValidate;
        this.onInvalidate = onInvalidate;
    }

    public void validate() {
        if (!valid) {
            valid = true;
            onValidate.run();
        }
    }

    public void invalidate() {
        if (valid) {
            valid = false;
            onInvalidate.run();
        }
    }

    public boolean isValid() {
        return valid;
    }

    public abstract boolean matches(T target);
}
