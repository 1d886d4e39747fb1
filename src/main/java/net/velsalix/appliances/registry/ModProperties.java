/*
 * Two shared boolean block state properties; the freezer's light level reads ACTIVE.
 */
package net.velsalix.appliances.registry;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class ModProperties {
    public static final BooleanProperty ACTIVE = BooleanProperty.m_61465_("active");
    public static final BooleanProperty PRIMED = BooleanProperty.m_61465_("primed");
}
