/*
 * Both ways of using the egg create one WhiteCorpseEntity from ModEntityTypes.WHITE_CORPSE.
 * m_6225_ spawns at context.m_8083_() stepped by m_121945_ toward context.m_43719_(). m_7203_
 * spawns at the block from BlockPos.m_274446_ of m_20299_(1.0f) plus m_20154_() scaled by 1.5.
 * Both paths act only when level.m_5776_() is false, and in the same order. They call m_6518_ with
 * MobSpawnType.SPAWN_EGG, centre the entity on the block, set a random m_146922_ value and 0 for
 * m_146926_, add it, fire GameEvent.f_157810_, then shrink the stack unless f_35937_ is true.
 */
package com.selnovia.item;

import com.selnovia.entity.ModEntityTypes;
import com.selnovia.entity.WhiteCorpseEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

/**
 * 白毛尸专用生怪蛋。
 */
public class WhiteCorpseSpawnEggItem extends Item {

    public WhiteCorpseSpawnEggItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        // On the client this reports SUCCESS without spawning. The ServerLevel cast below is
        // reached only when m_5776_() is false.
        if (level.m_5776_()) return InteractionResult.SUCCESS;
        ServerLevel serverLevel = (ServerLevel) level;
        ItemStack stack = context.m_43722_();
        BlockPos spawnPos = context.m_8083_().m_121945_(context.m_43719_());
        EntityType<WhiteCorpseEntity> type =
                ModEntityTypes.WHITE_CORPSE.get();
        WhiteCorpseEntity entity = type.m_20615_(serverLevel);
        // A null from m_20615_ returns FAIL before the stack is touched.
        if (entity == null) return InteractionResult.FAIL;
        entity.m_6518_(serverLevel, serverLevel.m_6436_(spawnPos),
                MobSpawnType.SPAWN_EGG, null, null);
        // This centres the entity on the block. For example, spawnPos (3, 64, −2) gives (3.5,
        // 64.0, −1.5).
        entity.m_6034_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5);
        // An m_188501_() value of 0.25 gives 90.
        entity.m_146922_(serverLevel.m_213780_().m_188501_() * 360f);
        entity.m_146926_(0f);
        serverLevel.m_7967_(entity);
        level.m_142346_(context.m_43723_(), GameEvent.f_157810_, spawnPos);
        // When m_43723_() is null, the egg is still consumed. Otherwise it is kept only when
        // f_35937_ is true.
        if (context.m_43723_() == null || !context.m_43723_().m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (level.m_5776_()) return InteractionResultHolder.m_19090_(stack);
        ServerLevel serverLevel = (ServerLevel) level;
        Vec3 aimPoint = player.m_20299_(1.0f).m_82549_(player.m_20154_().m_82490_(1.5));
        BlockPos spawnPos = BlockPos.m_274446_(aimPoint);
        EntityType<WhiteCorpseEntity> type =
                ModEntityTypes.WHITE_CORPSE.get();
        WhiteCorpseEntity entity = type.m_20615_(serverLevel);
        // This returns m_19100_ with the stack unchanged when no entity is created.
        if (entity == null) return InteractionResultHolder.m_19100_(stack);
        entity.m_6518_(serverLevel, serverLevel.m_6436_(spawnPos),
                MobSpawnType.SPAWN_EGG, null, null);
        entity.m_6034_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5);
        entity.m_146922_(serverLevel.m_213780_().m_188501_() * 360f);
        entity.m_146926_(0f);
        serverLevel.m_7967_(entity);
        level.m_142346_(player, GameEvent.f_157810_, spawnPos);
        // A player is always present here, so f_35937_ alone decides whether one egg is used up.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return InteractionResultHolder.m_19090_(stack);
    }
}
