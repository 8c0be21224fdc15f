// Stand-in for Forge.
package net.minecraftforge.common;

public class ForgeConfigSpec {
    public static class Builder {
        /**
         * The path is ignored and the spec gets no entry; Forge records the value under it.
         */
        public BooleanValue define(String path, boolean defaultValue) { return new BooleanValue(defaultValue); }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
    }

    public static class BooleanValue {
        private boolean value;

        private BooleanValue(boolean value) { this.value = value; }
        public Boolean get() { return value; }
        public void set(boolean value) { this.value = value; }
    }
}
