// Stand-in for Forge: a value made on first use, or none.
package net.minecraftforge.common.util;

import java.util.function.Supplier;

public class LazyOptional<T> {
    private final Supplier<T> supplier;
    private T value;

    private LazyOptional(Supplier<T> supplier) { this.supplier = supplier; }
    public static <T> LazyOptional<T> of(Supplier<T> supplier) { return new LazyOptional<>(supplier); }
    public static <T> LazyOptional<T> empty() { return new LazyOptional<>(null); }
    public boolean isPresent() { return supplier != null; }
    /**
     * A supplier that returns null is called again on every use; Forge throws instead.
     */
    public T orElse(T other) { return supplier == null ? other : value != null ? value : (value = supplier.get()); }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    public <X extends Throwable> T orElseThrow(Supplier<? extends X> exception) throws X {
        if (supplier == null) {
            throw exception.get();
        }
        return orElse(null);
    }
}
