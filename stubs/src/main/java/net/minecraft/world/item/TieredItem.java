// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.world.item;

/** An item made of a tier: its durability comes from the tier unless the properties set one. */
public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Item.Properties properties) {
        super(properties.maxDamage > 0 ? properties : properties.m_41503_(tier.m_6609_()));
        this.tier = tier;
    }

    @Override
    public boolean m_6832_(ItemStack toRepair, ItemStack repairCandidate) {
        return tier.m_6282_().test(repairCandidate) || super.m_6832_(toRepair, repairCandidate);
    }
}
