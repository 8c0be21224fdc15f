// Stand-in for Mixin.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> {
    public R returnValue;
    public boolean cancelled;

    /**
     * No cancellable check here; Mixin throws.
     */
    public void setReturnValue(R returnValue) {
        this.returnValue = returnValue;
        this.cancelled = true;
    }
}
