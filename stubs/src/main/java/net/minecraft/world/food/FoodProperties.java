// Stand-in for Minecraft 1.20.1 (not the game's code): nutrition facts of an edible item.
package net.minecraft.world.food;

public class FoodProperties {
    private final boolean isMeat;
    private final boolean fastFood;

    /**
     * Nutrition, saturation and the always-edible flag are dropped here; Minecraft keeps them and
     * has a getter for each.
     */
    FoodProperties(int nutrition, float saturationModifier, boolean isMeat, boolean canAlwaysEat, boolean fastFood) {
        this.isMeat = isMeat;
        this.fastFood = fastFood;
    }

    public boolean m_38746_() { return isMeat; }

    public boolean m_38748_() { return fastFood; }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean isMeat;
        private boolean canAlwaysEat;
        private boolean fastFood;

        public Builder m_38760_(int n) { this.nutrition = n; return this; }

        public Builder m_38758_(float s) { this.saturationModifier = s; return this; }

        public Builder m_38757_() { this.isMeat = true; return this; }

        public FoodProperties m_38767_() {
            return new FoodProperties(nutrition, saturationModifier, isMeat, canAlwaysEat, fastFood);
        }
    }
}
