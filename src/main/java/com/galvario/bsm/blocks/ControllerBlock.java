/*
 * Block that owns a ControllerBlockEntity. When a player uses it without an item, the server opens
 * the entity's menu and sends the storage slot count along with it. On the server only, it also
 * installs a ticker that calls serverTick on the entity every tick.
 */
package com.galvario.bsm.blocks;

import com.galvario.bsm.blockentity.ControllerBlockEntity;
import com.galvario.bsm.blockentity.ModBlockEntities;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ControllerBlock extends BaseEntityBlock {
    /**
     * Codec built from the block properties alone and returned by codec().
     */
    public static final MapCodec<ControllerBlock> CODEC = simpleCodec(ControllerBlock::new);

    protected ControllerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(@NotNull BlockPos blockPos, @NotNull BlockState blockState) {
        return ModBlockEntities.CONTROLLER.get().create(blockPos, blockState);
    }

    @Override
    protected @NotNull InteractionResult useWithoutItem(@NotNull BlockState state, Level level, @NotNull BlockPos pos,
                                                         @NotNull Player player, @NotNull BlockHitResult hitResult) {
        if (!level.isClientSide && player instanceof ServerPlayer serverPlayer) {
            // The cast assumes any entity at this position is a controller. The null check only
            // covers the case where no entity exists there.
            ControllerBlockEntity controller = (ControllerBlockEntity) level.getBlockEntity(pos);
            if (controller != null) {
                int slotCount = controller.getItemHandler().getSlots();
                // The slot count is read on the server before the menu opens and written as one
                // int into the open-menu data sent to the client. The client side must read
                // exactly one int, in this order. If createMenu returns null because the
                // controller is unpowered, no menu opens.
                serverPlayer.openMenu(controller, buf -> buf.writeInt(slotCount));
            }
        }
        // Returned on both sides and even when no entity is found, so the use always counts as
        // handled.
        return InteractionResult.SUCCESS;
    }

    @Override
    protected @NotNull RenderShape getRenderShape(@NotNull BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state,
                                                                   @NotNull BlockEntityType<T> blockEntityType) {
        // The client gets no ticker, so energy is drained only on the server.
        if (level.isClientSide) return null;
        // The helper returns the ticker only when the requested type is the controller type, and
        // null for any other type.
        return createTickerHelper(blockEntityType, ModBlockEntities.CONTROLLER.get(),
            (lvl, pos, blockState, blockEntity) -> blockEntity.serverTick());
    }
}
