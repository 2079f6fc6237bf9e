/*
 * Per-level saved state for village defense: a set of village keys already processed, plus lists
 * of patrol villages, tower guards and wall guard towers, each record with a mutable lastDay. get
 * fetches the instance stored as selnovia_village_defense, using load for stored data and the
 * no-arg constructor otherwise. load and m_7176_ mirror each other, writing processed as a long
 * array and each list as compound tags built by the record's save and read back by its static
 * load. The add methods drop a record that matches an existing one.
 */
package com.selnovia.world;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Persists processed villages together with their patrols, guard towers and wall guard towers.
 */
public class VillageDefenseSavedData extends SavedData {

	/**
	 * Keys of villages already handled; being a set, adding a key twice keeps one copy.
	 */
	public final Set<Long> processed = new HashSet<>();
	public final List<PatrolVillage> patrolVillages = new ArrayList<>();
	public final List<TowerGuard> towerGuards = new ArrayList<>();
	public final List<WallGuardTower> wallGuardTowers = new ArrayList<>();

	public static VillageDefenseSavedData get(ServerLevel level) {
		// The storage name ties this instance to its saved data, so renaming it leaves earlier
		// saved data unread.
		return level.m_8895_().m_164861_(
				VillageDefenseSavedData::load,
				VillageDefenseSavedData::new,
				"selnovia_village_defense");
	}

	public static VillageDefenseSavedData load(CompoundTag tag) {
		VillageDefenseSavedData data = new VillageDefenseSavedData();
		for (long l : tag.m_128467_("processed")) {
			data.processed.add(l);
		}
		// The 10 is the NBT compound tag type, which is what each record's save writes into these
		// lists.
		ListTag list = tag.m_128437_("patrolVillages", 10);
		for (int i = 0; i < list.size(); i++) {
			data.patrolVillages.add(PatrolVillage.load(list.m_128728_(i)));
		}
		ListTag tlist = tag.m_128437_("towerGuards", 10);
		for (int i = 0; i < tlist.size(); i++) {
			data.towerGuards.add(TowerGuard.load(tlist.m_128728_(i)));
		}
		ListTag wlist = tag.m_128437_("wallGuardTowers", 10);
		for (int i = 0; i < wlist.size(); i++) {
			data.wallGuardTowers.add(WallGuardTower.load(wlist.m_128728_(i)));
		}
		return data;
	}

	public boolean hasPatrolVillage(long key) {
		for (PatrolVillage pv : patrolVillages) {
			if (pv.key == key) return true;
		}
		return false;
	}

	/**
	 * The first record for a village key wins; later ones are dropped even if their bounds or
	 * houses differ.
	 */
	public void addPatrolVillage(PatrolVillage pv) {
		if (!hasPatrolVillage(pv.key)) {
			patrolVillages.add(pv);
		}
	}

	/**
	 * A tower is identified by village key plus centre X and Z, so one village can hold several
	 * towers at different centres; radius, heights and target play no part in the match.
	 */
	public boolean hasTowerGuard(long key, int cx, int cz) {
		for (TowerGuard tg : towerGuards) {
			if (tg.villageKey == key && tg.centerX == cx && tg.centerZ == cz) return true;
		}
		return false;
	}

	public void addTowerGuard(TowerGuard tg) {
		if (!hasTowerGuard(tg.villageKey, tg.centerX, tg.centerZ)) {
			towerGuards.add(tg);
		}
	}

	/**
	 * Wall towers follow the same rule in their own list, so a tower guard and a wall tower may
	 * share a village and centre.
	 */
	public boolean hasWallTower(long key, int cx, int cz) {
		for (WallGuardTower wt : wallGuardTowers) {
			if (wt.villageKey == key && wt.centerX == cx && wt.centerZ == cz) return true;
		}
		return false;
	}

	public void addWallTower(WallGuardTower wt) {
		if (!hasWallTower(wt.villageKey, wt.centerX, wt.centerZ)) {
			wallGuardTowers.add(wt);
		}
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		// The set is copied by hand into a long array, unboxing each key.
		long[] arr = new long[processed.size()];
		int i = 0;
		for (Long l : processed) {
			arr[i++] = l;
		}
		tag.m_128388_("processed", arr);
		ListTag list = new ListTag();
		for (PatrolVillage pv : patrolVillages) {
			list.add(pv.save());
		}
		tag.m_128365_("patrolVillages", list);
		ListTag tlist = new ListTag();
		for (TowerGuard tg : towerGuards) {
			tlist.add(tg.save());
		}
		tag.m_128365_("towerGuards", tlist);
		ListTag wlist = new ListTag();
		for (WallGuardTower wt : wallGuardTowers) {
			wlist.add(wt.save());
		}
		tag.m_128365_("wallGuardTowers", wlist);
		return tag;
	}

	public static final class PatrolVillage {
		public final long key;
		public final int anchorX;
		public final int anchorY;
		public final int anchorZ;
		public final int minX;
		public final int maxX;
		public final int minZ;
		public final int maxZ;
		public final int target;
		public final List<BlockPos> houseCenters;
		public long lastDay;

		public PatrolVillage(long key, int anchorX, int anchorY, int anchorZ, int minX, int maxX, int minZ, int maxZ,
				int target, List<BlockPos> houseCenters, long lastDay) {
			this.key = key;
			this.anchorX = anchorX;
			this.anchorY = anchorY;
			this.anchorZ = anchorZ;
			this.minX = minX;
			this.maxX = maxX;
			this.minZ = minZ;
			this.maxZ = maxZ;
			this.target = target;
			// A null house list becomes an empty one, so save can always read its size.
			this.houseCenters = houseCenters != null ? houseCenters : new ArrayList<>();
			this.lastDay = lastDay;
		}

		public CompoundTag save() {
			CompoundTag t = new CompoundTag();
			t.m_128356_("key", key);
			t.m_128405_("ax", anchorX);
			t.m_128405_("ay", anchorY);
			t.m_128405_("az", anchorZ);
			t.m_128405_("minX", minX);
			t.m_128405_("maxX", maxX);
			t.m_128405_("minZ", minZ);
			t.m_128405_("maxZ", maxZ);
			t.m_128405_("target", target);
			t.m_128356_("lastDay", lastDay);
			// Each house centre is packed into one long with m_121878_ and unpacked in load with
			// BlockPos.m_122022_; the two calls must stay a matching pair.
			long[] arr = new long[houseCenters.size()];
			for (int i = 0; i < houseCenters.size(); i++) {
				arr[i] = houseCenters.get(i).m_121878_();
			}
			t.m_128388_("houseCenters", arr);
			return t;
		}

		public static PatrolVillage load(CompoundTag t) {
			List<BlockPos> houses = new ArrayList<>();
			for (long l : t.m_128467_("houseCenters")) {
				houses.add(BlockPos.m_122022_(l));
			}
			// The tag keys must match those in save; the anchor, for example, is stored as ax, ay
			// and az rather than under the field names.
			return new PatrolVillage(t.m_128454_("key"), t.m_128451_("ax"), t.m_128451_("ay"), t.m_128451_("az"),
					t.m_128451_("minX"), t.m_128451_("maxX"), t.m_128451_("minZ"), t.m_128451_("maxZ"),
					t.m_128451_("target"), houses, t.m_128454_("lastDay"));
		}
	}

	public static final class TowerGuard {
		public final long villageKey;
		public final int centerX;
		public final int centerZ;
		public final int radius;
		public final int groundY;
		public final int topY;
		public final int target;
		public long lastDay;

		/**
		 * The parameter order puts target before topY, unlike the field order, and load passes its
		 * values in this same order.
		 */
		public TowerGuard(long villageKey, int centerX, int centerZ, int radius, int groundY, int target, int topY, long lastDay) {
			this.villageKey = villageKey;
			this.centerX = centerX;
			this.centerZ = centerZ;
			this.radius = radius;
			this.groundY = groundY;
			this.target = target;
			this.topY = topY;
			this.lastDay = lastDay;
		}

		public CompoundTag save() {
			CompoundTag t = new CompoundTag();
			// The short keys vk, cx, cz, r and gy are the stored names, shared with
			// WallGuardTower; renaming one stops load from reading data saved under the old key.
			t.m_128356_("vk", villageKey);
			t.m_128405_("cx", centerX);
			t.m_128405_("cz", centerZ);
			t.m_128405_("r", radius);
			t.m_128405_("gy", groundY);
			t.m_128405_("target", target);
			t.m_128405_("ty", topY);
			t.m_128356_("lastDay", lastDay);
			return t;
		}

		public static TowerGuard load(CompoundTag t) {
			return new TowerGuard(t.m_128454_("vk"), t.m_128451_("cx"), t.m_128451_("cz"), t.m_128451_("r"),
					t.m_128451_("gy"), t.m_128451_("target"), t.m_128451_("ty"), t.m_128454_("lastDay"));
		}
	}

	/** 寨墙上的望楼；w* 字段为寨墙边界 */
	public static final class WallGuardTower {
		public final long villageKey;
		public final int centerX;
		public final int centerZ;
		public final int radius;
		public final int groundY;
		public final int target;
		/**
		 * The wall bounds are kept on each tower, so every tower of a village carries its own
		 * copy.
		 */
		public final int wMinX;
		public final int wMaxX;
		public final int wMinZ;
		public final int wMaxZ;
		public long lastDay;

		public WallGuardTower(long villageKey, int centerX, int centerZ, int radius, int groundY, int target,
				int wMinX, int wMaxX, int wMinZ, int wMaxZ, long lastDay) {
			this.villageKey = villageKey;
			this.centerX = centerX;
			this.centerZ = centerZ;
			this.radius = radius;
			this.groundY = groundY;
			this.target = target;
			this.wMinX = wMinX;
			this.wMaxX = wMaxX;
			this.wMinZ = wMinZ;
			this.wMaxZ = wMaxZ;
			this.lastDay = lastDay;
		}

		public CompoundTag save() {
			CompoundTag t = new CompoundTag();
			t.m_128356_("vk", villageKey);
			t.m_128405_("cx", centerX);
			t.m_128405_("cz", centerZ);
			t.m_128405_("r", radius);
			t.m_128405_("gy", groundY);
			t.m_128405_("target", target);
			t.m_128405_("wMinX", wMinX);
			t.m_128405_("wMaxX", wMaxX);
			t.m_128405_("wMinZ", wMinZ);
			t.m_128405_("wMaxZ", wMaxZ);
			t.m_128356_("lastDay", lastDay);
			return t;
		}

		/**
		 * The arguments follow the constructor order: target, then the four wall bounds, then
		 * lastDay.
		 */
		public static WallGuardTower load(CompoundTag t) {
			return new WallGuardTower(t.m_128454_("vk"), t.m_128451_("cx"), t.m_128451_("cz"), t.m_128451_("r"),
					t.m_128451_("gy"), t.m_128451_("target"), t.m_128451_("wMinX"), t.m_128451_("wMaxX"),
					t.m_128451_("wMinZ"), t.m_128451_("wMaxZ"), t.m_128454_("lastDay"));
		}
	}
}
