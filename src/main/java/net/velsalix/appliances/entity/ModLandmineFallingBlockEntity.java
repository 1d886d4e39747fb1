/*
 * A falling landmine entity. fall() takes the block out of the world and spawns this entity
 * carrying its state. A hit from one specific damage type detonates it mid-air through
 * ModLandmineBlockEntity.explode. On landing, when the config option is on, it triggers the
 * landmine block entity found at its position at once. Both detonation paths run only on the
 * server.
 */
package net.velsalix.appliances.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.velsalix.appliances.ConfigCommon;
import net.velsalix.appliances.block.entity.ModLandmineBlockEntity;
import net.velsalix.appliances.registry.ModEntities;

import org.jetbrains.annotations.NotNull;

public class ModLandmineFallingBlockEntity extends FallingBlockEntity {
       
    /**
     * Constructor used when the entity type builds the entity, as on load, with no carried state
     * set yet.
     */
    public ModLandmineFallingBlockEntity(EntityType<? extends FallingBlockEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Sets the carried block state and position directly rather than deriving them.
     */
    public ModLandmineFallingBlockEntity(Level level, double x, double y, double z, BlockState pBlockState) {
        super(ModEntities.PRIMED_LANDMINE.get(), level);
        this.f_31946_ = pBlockState;
        this.m_6034_(x, y, z);
    }
    
    public static ModLandmineFallingBlockEntity fall(Level pLevel, BlockPos pPos, BlockState pBlockState) {
        // x and z are centered and y sits at the block's bottom, e.g. pos (4, 70, 8) gives (4.5,
        // 70.0, 8.5). If the state has the checked property, the carried copy has it set to false;
        // otherwise the state is carried unchanged.
        ModLandmineFallingBlockEntity fallingBlockEntity = new ModLandmineFallingBlockEntity(pLevel,
                                                                                       pPos.m_123341_() + 0.5D,
                                                                                       pPos.m_123342_(),
                                                                                       pPos.m_123343_() + 0.5D,
                                                                                       pBlockState.m_61138_(BlockStateProperties.f_61362_) ?
                                                                                           pBlockState.m_61124_(BlockStateProperties.f_61362_, false) :
                                                                                           pBlockState);
        // The source position is overwritten, with a state taken from the original's fluid state,
        // before the entity is added. The landmine then exists only as the falling entity.
        pLevel.m_7731_(pPos, pBlockState.m_60819_().m_76188_(), 3);
        pLevel.m_7967_(fallingBlockEntity);
        return fallingBlockEntity;
    }
    
    @Override
    public boolean m_6469_(@NotNull DamageSource source, float amount) {
        // The server-side check is what makes the ServerLevel cast on the next line valid.
        if (!this.m_9236_().f_46443_ && source.m_276093_(DamageTypes.f_268565_)) {
            // The explosion is centered on the block containing the entity, passing null as the
            // third argument. The entity is then removed and the damage reported as handled.
            ModLandmineBlockEntity.explode(BlockPos.m_274446_(this.m_20182_()), (ServerLevel) this.m_9236_(), null);
            this.m_146870_();
            return true;
        } else {
            // Any other damage, or any damage on the client, gets the normal falling-block
            // handling.
            return super.m_6469_(source, amount);
        }
    }

    @Override
    public void m_8119_() {
        // The normal tick runs first so that movement and the ground check are current before the
        // landing test.
        super.m_8119_();
        if (!this.m_9236_().f_46443_ && this.m_20096_() && ConfigCommon.CACHE.DEVICES.LANDMINE.EXPLODE_ON_LANDING_ENABLED) {
            BlockPos landminePos = BlockPos.m_274446_(this.m_20182_());
            BlockEntity blockEntity = this.m_9236_().m_7702_(landminePos);
            // Trigger the landmine block entity instantly
            if (blockEntity instanceof ModLandmineBlockEntity landmineEntity) {
                landmineEntity.setInstantTrigger();
                landmineEntity.trigger(null);
            }
            // The entity is removed whenever the landing test passes, whether or not a landmine
            // block entity was found to trigger.
            this.m_146870_();
        }
    }
}
