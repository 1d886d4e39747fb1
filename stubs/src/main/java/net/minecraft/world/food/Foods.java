// Stand-in for Minecraft 1.20.1 (not the game's code): food facts for the vanilla foods the stand-in has.
package net.minecraft.world.food;

public class Foods {
    public static final FoodProperties APPLE = new FoodProperties.Builder().m_38760_(4).m_38758_(0.3F).m_38767_();
    public static final FoodProperties BREAD = new FoodProperties.Builder().m_38760_(5).m_38758_(0.6F).m_38767_();
    public static final FoodProperties BEEF = new FoodProperties.Builder().m_38760_(3).m_38758_(0.3F).m_38757_().m_38767_();
    public static final FoodProperties CHICKEN = new FoodProperties.Builder().m_38760_(2).m_38758_(0.3F).m_38757_().m_38767_();
}
