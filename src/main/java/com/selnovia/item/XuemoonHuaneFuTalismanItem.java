/*
 * Talisman whose cast gives the caster two mob effects for 9600 ticks each and then shows a
 * dust-particle burst. The applyEffect and descriptionKey overrides hand this behaviour and the
 * tooltip key to the TalismanItem base. applyEffect applies both effects before calling
 * spawnCastParticle. That helper draws only on a ServerLevel and returns quietly otherwise.
 */
package com.selnovia.item;

import com.selnovia.ParticleUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * 雪月化娥符
 * 施放：获得两种增益效果 9600 刻，并生成施法粒子
 */
public class XuemoonHuaneFuTalismanItem extends TalismanItem {

	public XuemoonHuaneFuTalismanItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	protected void applyEffect(Level level, Player player, InteractionHand hand) {
		// 9600 ticks at amplifier 3, which is level IV counting from zero.
		player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 9600, 3));
		// Same duration at amplifier 5, or level VI. This is the effect constant
		// XuanjiaFuTalismanItem gives for only 3200 ticks.
		player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 9600, 5));
		// This packed color tints only the 24 ring particles, through ParticleUtil.colorVec; the
		// two center particles keep their fixed gold and white.
		spawnCastParticle(level, player, 0xFF8B0000);
	}

	@Override
	protected String descriptionKey() {
		// Returned unchanged on every call, so each stack of this item shows the same effect text.
		return "tooltip.selnovia.xuemoon_huane_fu.effect";
	}

	private void applyAuraEffect(Level level, Player player, double radius, MobEffectInstance effect) {
		if (level.m_5776_())
			return;
		var entities = level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius));
		for (var e : entities) {
			if (e instanceof Player || (e instanceof TamableAnimal tame && tame.m_21824_())) {
				e.m_7292_(new MobEffectInstance(effect.m_19544_(), effect.m_19557_(), effect.m_19564_()));
			}
		}
	}

	private void healAura(Level level, Player player, double radius, float healAmount) {
		if (level.m_5776_())
			return;
		var entities = level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(radius));
		for (var e : entities) {
			if (e instanceof Player || (e instanceof TamableAnimal tame && tame.m_21824_())) {
				e.m_5634_(healAmount);
			}
		}
	}

	private void growCropsAround(Level level, Player player, double radius) {
		if (level.m_5776_())
			return;
		BlockPos center = player.m_20183_();
		int r = (int) radius;
		for (int x = -r; x <= r; x++) {
			for (int z = -r; z <= r; z++) {
				for (int y = -1; y <= 1; y++) {
					BlockPos pos = center.m_7918_(x, y, z);
					BlockState state = level.m_8055_(pos);
					if (state.m_60734_() instanceof CropBlock) {
						int age = state.m_61143_(BlockStateProperties.f_61409_);
						if (age < 7) {
							level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_61409_, 7), 3);
						}
					}
				}
			}
		}
	}

	private void spawnTree(Level level, Player player) {
		if (level.m_5776_())
			return;
		BlockPos pos = player.m_20183_().m_7918_(player.m_6350_().m_122429_() * 3, 1,
				player.m_6350_().m_122431_() * 3);
		if (level.m_46859_(pos) && level.m_46859_(pos.m_7494_())) {
			level.m_7731_(pos, Blocks.f_49999_.m_49966_(), 3);
			level.m_7731_(pos.m_7494_(), Blocks.f_50050_.m_49966_(), 3);
			level.m_7731_(pos.m_7494_().m_7494_(), Blocks.f_50050_.m_49966_(), 3);
		}
	}

	private void spawnPlatform(Level level, Player player) {
		if (level.m_5776_())
			return;
		BlockPos center = player.m_20183_().m_7918_(player.m_6350_().m_122429_() * 3, -1,
				player.m_6350_().m_122431_() * 3);
		for (int x = -1; x <= 1; x++) {
			for (int z = -1; z <= 1; z++) {
				BlockPos pos = center.m_7918_(x, 0, z);
				if (level.m_46859_(pos)) {
					level.m_7731_(pos, Blocks.f_50069_.m_49966_(), 3);
				}
			}
		}
	}

	private void setWeather(Level level, boolean rain, int durationTicks) {
		if (level.m_5776_())
			return;
		if (level instanceof ServerLevel s) {
			s.m_8606_(durationTicks, rain ? durationTicks : 0, rain, false);
		}
	}

	private void teleportForward(Level level, Player player, double distance) {
		if (level.m_5776_())
			return;
		Vec3 dir = player.m_20154_().m_82541_().m_82490_(distance);
		double nx = player.m_20185_() + dir.f_82479_;
		double nz = player.m_20189_() + dir.f_82481_;
		double ny = player.m_20186_() + 1.0;
		BlockPos target = BlockPos.m_274561_(nx, ny, nz);
		int safety = 0;
		while (safety < 20 && (level.m_46859_(target) || level.m_46859_(target.m_7494_()))) {
			target = target.m_7495_();
			safety++;
		}
		player.m_6021_(nx, target.m_123342_() + 1.0, nz);
	}

	/**
	 * Draws a ring of 24 particles at radius 1.2, one block above the player's m_20186_ height. It
	 * adds a gold particle at the center and a white one 0.3 higher. A level that is not a
	 * ServerLevel gets nothing.
	 */
	private void spawnCastParticle(Level level, Player player, int colorRgb) {
		if (!(level instanceof ServerLevel server))
			return;
		DustParticleOptions dust = new DustParticleOptions(ParticleUtil.colorVec(colorRgb), 1.2f);
		// Components lie in 0..1. The trailing float is the dust scale, so the ring (1.2) is
		// larger than gold (0.9) and white (0.6).
		DustParticleOptions gold = new DustParticleOptions(new Vector3f(1.0f, 0.8431f, 0.0f), 0.9f);
		DustParticleOptions white = new DustParticleOptions(new Vector3f(1.0f, 1.0f, 1.0f), 0.6f);
		double y = player.m_20186_() + 1.0;
		// count 0: the offsets are sent as the particle's velocity
		for (int i = 0; i < 24; i++) {
			// Each step adds 2π/24, or 15 degrees. For example, i = 12 gives a = π, so that
			// particle sits at x - 1.2, z + 0.
			double a = (i / 24.0) * Math.PI * 2.0;
			// Only the y term is nonzero, so ring particles rise straight up at 0.05. The gold and
			// white particles below rise faster, at 0.1 and 0.15.
			server.m_8767_(dust, player.m_20185_() + Math.cos(a) * 1.2, y, player.m_20189_() + Math.sin(a) * 1.2, 0,
					0, 0.05, 0, 1.0);
		}
		server.m_8767_(gold, player.m_20185_(), y, player.m_20189_(), 0, 0, 0.1, 0, 1.0);
		server.m_8767_(white, player.m_20185_(), y + 0.3, player.m_20189_(), 0, 0, 0.15, 0, 1.0);
	}
}
