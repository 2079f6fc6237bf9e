// Stand-in of Minecraft 1.20.1 for this build (see README, "The stand-in"): not the real game code.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryManager;

/**
 * The single-player game: loads the mods the Forge way, starts a server with a flat overworld
 * and one player who logs in, then takes one console command a line and prints what happened.
 */
public final class Main {
    private static final String USAGE = "commands: give <item> [count] | use | status | tick <n> | time set <t>"
            + " | summon <type> <x> <y> <z> [hand item] [{tag}] | entities | tp <x> <y> <z> | look <yaw> <pitch>"
            + " | setblock <x> <y> <z> <block> | block <x> <y> <z> | tabs | tooltip <item>"
            + " | useon <x> <y> <z> [face] | village <x> <z> <size> | save | hold <ticks> | eat | attack <entity> | effect <effect> <ticks> [amplifier] | food <level> | kill <entity> | kill me | respawn | relog | hud <file.png> | render <entity> | weather | blockinfo <block>"
            + " | loot <table> [seed] | craft <9 slots: id, id*count or ->"
            + " | quit";

    public final ModLoader loader;
    public final MinecraftServer server;
    public final ServerLevel level;
    /** The player; a new entity after respawn or relog. */
    public ServerPlayer player;
    public final Minecraft minecraft;
    private final Map<String, Consumer<String[]>> commands = new LinkedHashMap<>();
    private final List<String> out = new ArrayList<>();

    /** The folder the game keeps its save in (saved data under data/). */
    public final java.nio.file.Path worldFolder;

    private Main(java.nio.file.Path worldFolder) {
        MinecraftServer.drainReports(); // what an earlier game in this process left unprinted
        this.worldFolder = worldFolder;
        loader = ModLoader.load(Dist.CLIENT);
        loadLanguage();
        net.minecraft.util.RandomSource.restartSeeds();
        server = new MinecraftServer();
        level = new ServerLevel(server, Level.f_46428_, server.m_206579_(), new StructureTemplateManager(), worldFolder);
        level.setFlatLayers(List.of(Blocks.f_50069_.m_49966_(), Blocks.f_50493_.m_49966_(),
                Blocks.f_50493_.m_49966_(), Blocks.f_50440_.m_49966_()));
        server.addLevel(Level.f_46428_, level);
        player = new ServerPlayer(server, level, "Player");
        BlockPos spawn = level.m_5452_(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING, BlockPos.f_121853_);
        player.m_6034_(0.5, spawn.m_123342_(), 0.5);
        level.m_7967_(player);
        minecraft = new Minecraft();
        minecraft.f_91073_ = new ClientLevel(Level.f_46428_);
        minecraft.f_91074_ = new LocalPlayer(minecraft.f_91073_, "Player");
        // The login event is posted straight on the bus. In the real game, PlayerList posts it
        // while it places a joining player on the server.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        registerCommands();
    }

    /** Starts the game once per process (the mods load once) and returns it. */
    public static synchronized Main start() {
        try {
            return start(java.nio.file.Files.createTempDirectory("selnovia-world"));
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Starts the game on the save in the folder (read back from there, written by save()). */
    public static synchronized Main start(java.nio.file.Path worldFolder) {
        return new Main(worldFolder);
    }

    /** Writes the save: every level's changed saved data. */
    public void save() {
        // Only each level's saved data (m_8895_) is written here. The real game's save also writes
        // chunks, players and level data.
        for (ServerLevel l : server.m_129785_()) l.m_8895_().save();
    }

    /** The console; the save is the folder given as the first argument, else run/world, written on quit. */
    public static void main(String[] args) throws IOException {
        // Unlike the game's own main, which reads named launch options such as --gameDir and opens
        // a window, this main takes the save folder as its first plain argument and is driven by
        // lines read from standard input.
        Main game = start(java.nio.file.Path.of(args.length > 0 ? args[0] : "run/world"));
        System.out.println(game.drain());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // The console reads until end of input or a line that is just quit. Both ways out fall
        // through to save(), while the real client has no console and saves from its own menus and
        // exit path.
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            if (line.trim().equals("quit")) break;
            System.out.println("> " + line.trim());
            System.out.println(game.run(line));
        }
        game.save();
    }

    /** Runs one console command and returns all it printed. */
    public String run(String line) {
        String[] words = line.trim().split("\\s+");
        Consumer<String[]> command = commands.get(words[0].toLowerCase(Locale.ROOT));
        try {
            if (command == null) print(USAGE);
            else command.accept(words);
        } catch (RuntimeException e) {
            print("error: " + e);
        }
        return drain();
    }

    /** The command's own lines, then what the game reported, then the player's messages. */
    private String drain() {
        clientReceive();
        List<String> lines = new ArrayList<>(out);
        out.clear();
        for (String r : MinecraftServer.drainReports()) lines.add(r);
        for (Component c : player == null ? List.<Component>of() : player.drainMessages()) lines.add("[chat] " + c.getString());
        return String.join("\n", lines);
    }

    private void print(String line) { out.add(line); }

    private void registerCommands() {
        registerWorldCommands();
        commands.put("give", w -> {
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(w[1]));
            if (item == null) { print("no item " + w[1]); return; }
            ItemStack stack = new ItemStack(item, w.length > 2 ? Integer.parseInt(w[2]) : 1);
            Inventory inv = player.m_150109_();
            if (!inv.getSelected().m_41619_()) {
                for (int i = 0; i < Inventory.HOTBAR_SIZE; i++) if (inv.m_8020_(i).m_41619_()) { inv.selected = i; break; }
            }
            // The real /give adds the stack through the inventory and never changes the selected
            // slot. Here the selection first moves to the first empty hotbar slot when the held
            // slot is taken, and the stack goes into the selected slot if that slot is empty.
            if (inv.getSelected().m_41619_()) inv.m_6836_(inv.selected, stack); else player.m_36356_(stack);
            print("gave " + stack.m_41613_() + " " + w[1] + "; holding " + describe(player.m_21205_()));
        });
        commands.put("use", w -> {
            Item item = player.m_21205_().m_41720_();
            if (player.m_21205_().m_41619_()) { print("nothing in hand"); return; }
            item.m_7203_(minecraft.f_91073_, clientPlayer(), InteractionHand.MAIN_HAND);
            InteractionResultHolder<ItemStack> result = item.m_7203_(level, player, InteractionHand.MAIN_HAND);
            player.setItemInHand(InteractionHand.MAIN_HAND, result.m_19095_());
            print("use " + id(item) + ": " + result.m_19089_() + "; holding " + describe(player.m_21205_())
                    + "; used " + player.getStat(net.minecraft.stats.Stats.f_12982_.m_12902_(item)) + " so far");
        });
        commands.put("status", w -> {
            print(String.format(Locale.ROOT, "health %.1f/%.1f absorption %.1f at %.2f %.2f %.2f yaw %.1f pitch %.1f",
                    player.m_21223_(), player.m_21233_(), player.m_6103_(), player.m_20185_(), player.m_20186_(),
                    player.m_20189_(), player.m_146908_(), player.m_146909_()));
            for (MobEffectInstance e : player.m_21220_()) print("effect " + e);
            Inventory inv = player.m_150109_();
            for (int i = 0; i < inv.m_6643_(); i++) {
                if (!inv.m_8020_(i).m_41619_()) print("slot " + i + (i == inv.selected ? " (held)" : "") + ": " + describe(inv.m_8020_(i)));
            }
            print("persistent data " + player.getPersistentData());
            for (AttributeInstance a : player.getAttributes().getInstances()) print("attribute " + a.getAttribute() + " " + a.getValue());
        });
        commands.put("tick", w -> {
            int n = w.length > 1 ? Integer.parseInt(w[1]) : 1;
            for (int i = 0; i < n; i++) server.tickServer();
            print("ticked " + n + "; day time " + level.m_46468_());
        });
        commands.put("time", w -> {
            long t = Long.parseLong(w[2]);
            level.setDayTime(t);
            print("day time " + t);
        });
        commands.put("summon", w -> {
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(w[1]));
            if (type == null) { print("no entity type " + w[1]); return; }
            Entity e = type.m_20615_(level);
            e.m_7678_(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), 0.0F, 0.0F);
            summonSetup(e, w);
            // Every tamable animal summoned here is tamed. The real /summon leaves a new animal
            // untamed unless its tag says otherwise.
            if (e instanceof net.minecraft.world.entity.TamableAnimal pet) pet.tame();
            level.m_7967_(e);
            print("summoned " + describe(e) + (e instanceof net.minecraft.world.entity.TamableAnimal ? ", tamed by " + player.getName() : ""));
        });
        commands.put("entities", w -> {
            for (Entity e : level.allEntities()) {
                print(describe(e));
                if (e instanceof LivingEntity l) for (MobEffectInstance i : l.m_21220_()) print("  effect " + i);
            }
        });
        commands.put("tp", w -> {
            player.m_6021_(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
            print(describe(player));
        });
        commands.put("look", w -> {
            player.m_146922_(Float.parseFloat(w[1]));
            player.m_146926_(Float.parseFloat(w[2]));
            player.setYHeadRot(player.m_146908_());
            print("looking yaw " + player.m_146908_() + " pitch " + player.m_146909_() + ", view " + player.m_20154_());
        });
        commands.put("setblock", w -> {
            Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(w[4]));
            if (block == null) { print("no block " + w[4]); return; }
            BlockPos pos = pos(w, 1);
            level.m_7731_(pos, block.m_49966_(), 3);
            print("set " + pos + " to " + level.m_8055_(pos));
        });
        commands.put("block", w -> {
            BlockPos pos = pos(w, 1);
            net.minecraft.world.level.block.entity.BlockEntity be = level.m_7702_(pos);
            if (be instanceof net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity c) c.getItems();
            print(pos + ": " + level.m_8055_(pos) + (be == null ? "" : " " + be));
        });
        commands.put("tabs", w -> {
            ForgeRegistry<CreativeModeTab> tabs = RegistryManager.getRegistry(Registries.f_279569_);
            for (Map.Entry<ResourceLocation, CreativeModeTab> e : tabs.getEntries()) {
                CreativeModeTab tab = e.getValue();
                tab.m_269498_(new CreativeModeTab.ItemDisplayParameters());
                List<String> items = new ArrayList<>();
                for (ItemStack s : tab.m_260957_()) items.add(id(s.m_41720_()));
                print("tab " + e.getKey() + " \"" + tab.m_40786_().getString() + "\" icon " + id(tab.m_40787_().m_41720_())
                        + " (" + items.size() + "): " + String.join(", ", items));
            }
        });
        commands.put("tooltip", w -> {
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(w[1]));
            if (item == null) { print("no item " + w[1]); return; }
            List<Component> lines = new ArrayList<>();
            item.m_7373_(new ItemStack(item), level, lines, TooltipFlag.NORMAL);
            print(name(item));
            for (Component c : lines) print("  " + java.util.Objects.toString(c.m_7383_().getColor(), "") + c.getString());
        });
        registerItemCommands();
        registerMobCommands();
        registerDataCommands();
        registerBlockCommands();
        registerCultivationCommands();
    }

    /** Loot tables with the global loot modifiers, and crafting in a 3x3 grid. */
    private void registerDataCommands() {
        commands.put("loot", w -> {
            ResourceLocation table = new ResourceLocation(w[1]);
            net.minecraft.util.RandomSource random = w.length > 2
                    ? net.minecraft.util.RandomSource.m_216335_(Long.parseLong(w[2])) : level.m_213780_();
            List<ItemStack> items = server.getLootData().roll(table, random);
            print("loot " + table + ": " + items.size() + " stacks");
            for (ItemStack s : items) print("  " + describe(s));
        });
        commands.put("craft", w -> {
            if (w.length != 10) { print("craft takes 9 slots, row by row: an item id, id*count, or - for empty"); return; }
            net.minecraft.world.inventory.TransientCraftingContainer grid = new net.minecraft.world.inventory.TransientCraftingContainer(3, 3);
            for (int i = 0; i < 9; i++) {
                String[] slot = w[i + 1].split("\\*");
                if (slot[0].equals("-") || slot[0].equals("air") || slot[0].equals("minecraft:air")) continue;
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(slot[0]));
                if (item == null) { print("no item " + slot[0]); return; }
                grid.m_6836_(i, new ItemStack(item, slot.length > 1 ? Integer.parseInt(slot[1]) : 1));
            }
            java.util.Optional<net.minecraft.world.item.crafting.CraftingRecipe> found = server.getRecipeManager()
                    .m_44015_(net.minecraft.world.item.crafting.RecipeType.f_44107_, grid, level);
            if (found.isEmpty()) { print("no recipe matches"); return; }
            ItemStack result = found.get().assemble(grid, level.m_9598_());
            // Taking the result takes one item from every non-empty slot, then each remainder goes into its
            // slot: an empty slot is set to it, the same item and tag grows by it, anything else goes to the player.
            List<ItemStack> left = found.get().getRemainingItems(grid);
            for (int i = 0; i < 9; i++) {
                ItemStack slot = grid.m_8020_(i), rest = left.get(i);
                if (!slot.m_41619_()) slot.m_41774_(1);
                if (rest.m_41619_()) continue;
                if (slot.m_41619_()) grid.m_6836_(i, rest);
                else if (slot.m_150930_(rest.m_41720_()) && java.util.Objects.equals(slot.m_41783_(), rest.m_41783_()))
                    slot.m_41769_(rest.m_41613_());
                else if (!player.m_36356_(rest)) print("inventory full: " + describe(rest) + " left over");
            }
            print("crafted " + describe(result) + " (recipe " + found.get().m_6423_() + ")");
            if (!player.m_36356_(result) && !result.m_41619_()) print("inventory full: " + describe(result) + " left over");
            for (int row = 0; row < 3; row++) {
                List<String> cells = new ArrayList<>();
                for (int col = 0; col < 3; col++) {
                    ItemStack s = grid.m_8020_(row * 3 + col);
                    cells.add(s.m_41619_() ? "-" : id(s.m_41720_()) + "*" + s.m_41613_());
                }
                print("grid " + String.join(" ", cells));
            }
        });
    }

    /** Item use in its forms (on a block, held, eaten) and melee attacks. */
    private void registerItemCommands() {
        commands.put("useon", w -> {
            ItemStack stack = player.m_21205_();
            if (stack.m_41619_()) { print("nothing in hand"); return; }
            BlockPos pos = pos(w, 1);
            net.minecraft.core.Direction face = w.length > 4
                    ? net.minecraft.core.Direction.valueOf(w[4].toUpperCase(Locale.ROOT)) : net.minecraft.core.Direction.UP;
            Item item = stack.m_41720_();
            net.minecraft.world.InteractionResult result = item.m_6225_(
                    new net.minecraft.world.item.context.UseOnContext(level, player, InteractionHand.MAIN_HAND, stack, pos, face));
            print("useon " + id(item) + " at " + pos + " " + face + ": " + result + "; holding " + describe(player.m_21205_()));
        });
        commands.put("hold", w -> {
            int ticks = Integer.parseInt(w[1]);
            ItemStack stack = player.m_21205_();
            if (stack.m_41619_()) { print("nothing in hand"); return; }
            Item item = stack.m_41720_();
            LocalPlayer local = clientPlayer();
            item.m_7203_(minecraft.f_91073_, local, InteractionHand.MAIN_HAND);
            InteractionResultHolder<ItemStack> result = item.m_7203_(level, player, InteractionHand.MAIN_HAND);
            player.setItemInHand(InteractionHand.MAIN_HAND, result.m_19095_());
            ItemStack clientUse = local.m_6117_() ? local.m_21205_() : ItemStack.f_41583_;
            local.stopUsingItem();   // not ticked itself, the client lets go with the server's ticks left
            if (!player.m_6117_()) { print("hold " + id(item) + ": " + result.m_19089_() + ", not held in use"); return; }
            int held = 0;
            while (held < ticks && player.m_6117_()) { server.tickServer(); held++; }
            if (player.m_6117_()) {
                int left = player.getUseItemRemainingTicks();
                if (!clientUse.m_41619_()) item.m_5551_(clientUse, minecraft.f_91073_, local, left);
                player.releaseUsingItem();
                print("released " + id(item) + " after " + held + " ticks (" + left + " left); holding " + describe(player.m_21205_()));
            } else {
                print("used " + id(item) + " to the end after " + held + " ticks; holding " + describe(player.m_21205_()));
            }
        });
        commands.put("eat", w -> {
            ItemStack stack = player.m_21205_();
            Item food = stack.m_41720_();
            if (!food.m_41472_()) { print("not food: " + describe(stack)); return; }
            InteractionResultHolder<ItemStack> result = food.m_7203_(level, player, InteractionHand.MAIN_HAND);
            player.setItemInHand(InteractionHand.MAIN_HAND, result.m_19095_());
            if (!player.m_6117_()) { print("eat " + id(food) + ": " + result.m_19089_() + "; food " + player.m_36324_().getFoodLevel()); return; }
            int ticks = 0;
            while (player.m_6117_()) { server.tickServer(); ticks++; }
            print(String.format(Locale.ROOT, "ate %s in %d ticks; food %d saturation %.1f health %.1f/%.1f; holding %s",
                    id(food), ticks, player.m_36324_().getFoodLevel(), player.m_36324_().getSaturationLevel(),
                    player.m_21223_(), player.m_21233_(), describe(player.m_21205_())));
        });
        commands.put("food", w -> {
            player.m_36324_().setFoodLevel(Integer.parseInt(w[1]));
            print(String.format(Locale.ROOT, "food %d saturation %.1f", player.m_36324_().getFoodLevel(), player.m_36324_().getSaturationLevel()));
        });
        commands.put("effect", w -> {
            net.minecraft.world.effect.MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(w[1]));
            if (effect == null) { print("no effect " + w[1]); return; }
            boolean added = player.m_7292_(new MobEffectInstance(effect, Integer.parseInt(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 0));
            print((added ? "added " : "kept the stronger ") + player.getEffect(effect));
        });
        commands.put("attack", w -> {
            int target = Integer.parseInt(w[1].replace("#", ""));
            Entity e = level.allEntities().stream().filter(x -> x.m_19879_() == target).findFirst().orElse(null);
            if (e == null) { print("no entity #" + target); return; }
            float damage = player.attackDamage();
            boolean hit = player.attack(e);
            print(String.format(Locale.ROOT, "attack #%d with %.1f: %s; %s; moving %.2f %.2f %.2f", target, damage, hit ? "hit" : "no hit",
                    describe(e), e.m_20184_().f_82479_, e.m_20184_().f_82480_, e.m_20184_().f_82481_));
        });
    }

    /**
     * As the summon command sets up a new entity: optional words after the position name an item
     * for the main hand and/or give a flat tag {Key:1b,Other:-5,...} (b: byte, L: long, else int);
     * the entity reads the tag as its saved data; a mob without a given tag then gets its
     * finalizeSpawn with the difficulty at its position.
     */
    private void summonSetup(Entity e, String[] w) {
        net.minecraft.nbt.CompoundTag tag = new net.minecraft.nbt.CompoundTag();
        boolean tagGiven = false;
        for (int i = 5; i < w.length; i++) {
            if (w[i].startsWith("{")) {
                tagGiven = true;
                // The real /summon reads full SNBT, with nesting and spaces. Here the tag must be
                // a single word with flat Key:value pairs. A value ending in b is a byte, one
                // ending in L is a long, and anything else is parsed as an int. For example,
                // {Age:-5,Fire:1b} gives the int Age -5 and the byte Fire 1.
                for (String kv : w[i].replaceAll("[{}]", "").split(",")) {
                    if (kv.isBlank()) continue;
                    String k = kv.substring(0, kv.indexOf(':')), v = kv.substring(kv.indexOf(':') + 1);
                    if (v.endsWith("b")) tag.m_128344_(k, Byte.parseByte(v.substring(0, v.length() - 1)));
                    else if (v.endsWith("L")) tag.m_128356_(k, Long.parseLong(v.substring(0, v.length() - 1)));
                    else tag.m_128405_(k, Integer.parseInt(v));
                }
            } else if (e instanceof LivingEntity le) {
                Item hand = ForgeRegistries.ITEMS.getValue(new ResourceLocation(w[i]));
                if (hand != null) le.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(hand));
            }
        }
        e.m_20258_(tag);
        if (!tagGiven && e instanceof net.minecraft.world.entity.Mob mob) {
            mob.m_6518_(level, level.m_6436_(e.m_20183_()), net.minecraft.world.entity.MobSpawnType.COMMAND, null, null);
        }
    }

    /** Entity commands: kill a numbered entity. */
    private void registerMobCommands() {
        Consumer<String[]> other = commands.get("kill");
        commands.put("kill", w -> {
            if (w.length < 2 || !w[1].replace("#", "").matches("\\d+")) {
                if (other != null) other.accept(w); else print("kill <entity number>");
                return;
            }
            int id = Integer.parseInt(w[1].replace("#", ""));
            Entity e = level.allEntities().stream().filter(x -> x.m_19879_() == id).findFirst().orElse(null);
            if (e == null) { print("no entity #" + id); return; }
            e.m_6074_();
            print("killed " + describe(e) + (e.m_6084_() ? " (still alive)" : ""));
        });
    }

    private void registerWorldCommands() {
        commands.put("village", w -> {
            int x = Integer.parseInt(w[1]), z = Integer.parseInt(w[2]);
            net.minecraft.world.level.levelgen.structure.Structure kind = level.m_9598_()
                    .m_175515_(net.minecraft.core.registries.Registries.f_256944_).m_7745_(new ResourceLocation("minecraft", "village_plains"));
            net.minecraft.world.level.chunk.LevelChunk chunk = level.chunkAt(x >> 4, z >> 4);
            net.minecraft.world.level.levelgen.structure.StructureStart start = chunk.m_213652_(kind);
            boolean fresh = start == null;
            if (fresh) {
                start = net.minecraft.world.level.levelgen.structure.VillageStart.generate(level, x, z, Integer.parseInt(w[3]));
                chunk.setStartForStructure(kind, start);
            }
            print("village minecraft:village_plains start in chunk " + start.m_163625_() + " " + start.m_73601_() + ", "
                    + start.m_73602_().size() + " pieces; chunk " + chunk.getPos() + (fresh ? " loaded" : " loaded again")
                    + " (" + chunk.m_6415_() + ")");
            MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.level.ChunkEvent.Load(chunk, level));
        });
        commands.put("save", w -> {
            save();
            print("saved to " + worldFolder.toAbsolutePath());
        });
    }

    /** Weather and block facts; the client level shows the server's blocks and gets display ticks after each server tick. */
    private void registerBlockCommands() {
        minecraft.f_91073_.showBlocksOf(level);
        server.onTickEnd(() -> minecraft.f_91073_.animateTick(player.m_20183_()));
        commands.put("weather", w -> print("weather " + level.weather()));
        commands.put("blockinfo", w -> {
            Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(w[1]));
            if (block == null) { print("no block " + w[1]); return; }
            net.minecraft.world.level.block.FireBlock fire = (net.minecraft.world.level.block.FireBlock) Blocks.f_50083_;
            List<String> tags = new ArrayList<>();
            block.tags().forEach(t -> tags.add("#" + t.location()));
            Collections.sort(tags);
            print(String.format(Locale.ROOT, "%s: hardness %.1f resistance %.1f, flammability %d/%d (ignite/burn)%s, default %s, tags %s",
                    block.getId(), block.properties().destroyTime, block.properties().explosionResistance,
                    fire.getIgniteOdds(block), fire.getBurnOdds(block), block.properties().isRandomlyTicking ? ", random ticks" : "",
                    block.m_49966_(), tags));
        });
    }

    /**
     * The client's half of a use: its player placed and turned as the player, as hungry, and holding
     * a copy of the held stack, so the item's client branch (m_5776_() true) runs without touching the server's.
     */
    private LocalPlayer clientPlayer() {
        LocalPlayer local = minecraft.f_91074_;
        local.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
        local.setItemInHand(InteractionHand.MAIN_HAND, player.m_21205_().m_41777_());
        local.m_36324_().setFoodLevel(player.m_36324_().getFoodLevel());
        return local;
    }

    /** The client receives the packets sent to the player and runs the work they queued on its thread. */
    private void clientReceive() {
        if (player == null || minecraft == null) return;
        net.minecraftforge.network.NetworkRegistry.deliverToClient(player, minecraft);
        minecraft.runTasks();
    }

    /**
     * The player's life (kill me, respawn, relog) and the client's view (hud, render). The client
     * receives its packets after every server tick too.
     */
    private void registerCultivationCommands() {
        server.onTickEnd(this::clientReceive);
        Consumer<String[]> other = commands.get("kill");
        commands.put("kill", w -> {
            if (w.length < 2 || !w[1].equals("me")) {
                if (other != null) other.accept(w); else print("kill me");
                return;
            }
            if (player.isDead()) { print("already dead; type respawn"); return; }
            // As /kill: a hit of the generic kill damage that nothing but cancelling events stops.
            player.f_19802_ = 0;
            player.m_6074_();
            print(player.isDead() ? "you died; type respawn" : String.format(Locale.ROOT, "you live: health %.1f/%.1f",
                    player.m_21223_(), player.m_21233_()));
        });
        commands.put("respawn", w -> {
            if (!player.isDead()) { print("not dead"); return; }
            clientReceive();
            // Respawn is a static call that takes only the player. In the real game,
            // PlayerList.respawn is an instance method on the server's player list and also takes
            // a flag for keeping everything.
            player = net.minecraft.server.players.PlayerList.respawn(player);
            minecraft.f_91074_ = new LocalPlayer(minecraft.f_91073_, player.getName());
            print("respawned as " + describe(player));
        });
        commands.put("relog", w -> {
            clientReceive();
            player = net.minecraft.server.players.PlayerList.relog(player);
            minecraft.f_91074_ = new LocalPlayer(minecraft.f_91073_, player.getName());
            print("logged in again as " + describe(player));
        });
        commands.put("hud", w -> {
            String file = w.length > 1 ? w[1] : "hud.png";
            clientReceive();   // a frame shows what has arrived by then
            int width = 427, height = 240;
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_ARGB);
            for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) image.setRGB(x, y, y < height * 2 / 3 ? 0xFF86B4F0 : 0xFF5E9E3A);
            net.minecraft.client.gui.GuiGraphics graphics = new net.minecraft.client.gui.GuiGraphics(image);
            net.minecraftforge.client.gui.overlay.ForgeGui gui = new net.minecraftforge.client.gui.overlay.ForgeGui();
            for (Map.Entry<String, net.minecraftforge.client.gui.overlay.IGuiOverlay> e : loader.overlays().getOverlays().entrySet()) {
                int before = graphics.drawCalls();
                e.getValue().render(gui, graphics, 0.0F, width, height);
                int calls = graphics.drawCalls() - before;
                print("overlay " + e.getKey() + (calls > 0 ? " drew (" + calls + " calls)" : " drew nothing"));
            }
            try {
                javax.imageio.ImageIO.write(image, "png", new java.io.File(file));
            } catch (IOException ex) {
                throw new java.io.UncheckedIOException(ex);
            }
            print("hud " + width + "x" + height + " written to " + file);
        });
        commands.put("render", w -> {
            int target = Integer.parseInt(w[1].replace("#", ""));
            Entity e = level.allEntities().stream().filter(x -> x.m_19879_() == target).findFirst().orElse(null);
            if (e == null) { print("no entity #" + target); return; }
            @SuppressWarnings({"rawtypes", "unchecked"})
            net.minecraft.client.renderer.entity.EntityRendererProvider<Entity> provider =
                    (net.minecraft.client.renderer.entity.EntityRendererProvider) loader.renderers().getRenderers().get(e.m_6095_());
            if (provider == null) { print("no renderer for " + ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_())); return; }
            Map<net.minecraft.client.model.geom.ModelLayerLocation, net.minecraft.client.model.geom.builders.LayerDefinition> layers = new LinkedHashMap<>();
            loader.layers().getLayerDefinitions().forEach((k, v) -> layers.put(k, v.get()));
            net.minecraft.client.renderer.entity.EntityRendererProvider.Context context =
                    new net.minecraft.client.renderer.entity.EntityRendererProvider.Context(layers);
            net.minecraft.client.renderer.entity.EntityRenderer<Entity> renderer = provider.create(context);
            print(describe(e) + ": " + renderer.getClass().getSimpleName() + ", texture " + renderer.m_5478_(e));
            if (renderer instanceof net.minecraft.client.renderer.entity.ThrownItemRenderer<?> thrown) {
                @SuppressWarnings({"rawtypes", "unchecked"})
                ItemStack drawn = ((net.minecraft.client.renderer.entity.ThrownItemRenderer) thrown).itemOf(e);
                print("drawn as its item " + describe(drawn));
            }
            if (renderer instanceof net.minecraft.client.renderer.entity.LivingEntityRenderer<?, ?> living) {
                @SuppressWarnings({"rawtypes", "unchecked"})
                com.mojang.blaze3d.vertex.PoseStack pose = ((net.minecraft.client.renderer.entity.LivingEntityRenderer) living).render((LivingEntity) e, 0.0F);
                org.joml.Vector3f forward = pose.last().transformDirection(new org.joml.Vector3f(0.0F, 0.0F, 1.0F));
                double turn = (Math.toDegrees(Math.atan2(forward.x, forward.z)) % 360.0 + 360.0) % 360.0;
                print(String.format(Locale.ROOT, "model turned %.1f deg about y (body yaw %.1f)", turn, ((LivingEntity) e).f_20883_));
                for (net.minecraft.client.model.geom.ModelPart root : context.bakedParts()) printParts("", root);
            }
        });
    }

    /** Each named part under root with its rotation in degrees. */
    private void printParts(String prefix, net.minecraft.client.model.geom.ModelPart part) {
        for (Map.Entry<String, net.minecraft.client.model.geom.ModelPart> c : part.children.entrySet()) {
            net.minecraft.client.model.geom.ModelPart p = c.getValue();
            print(String.format(Locale.ROOT, "part %s%s x %.1f y %.1f z %.1f", prefix, c.getKey(),
                    Math.toDegrees(p.f_104203_) + 0.0, Math.toDegrees(p.f_104204_) + 0.0, Math.toDegrees(p.f_104205_) + 0.0));
            printParts(prefix + c.getKey() + "/", p);
        }
    }

    private static BlockPos pos(String[] w, int from) {
        return new BlockPos(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
    }

    private static String id(Item item) {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(item);
        return key == null ? String.valueOf(item) : key.toString();
    }

    /** The item's name in the loaded language (item.<ns>.<path>, or block.… for a block's item). */
    public static String name(Item item) {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(item);
        if (key == null) return String.valueOf(item);
        String path = key.m_135827_() + "." + key.m_135815_();
        String text = MutableComponent.language.apply("item." + path);
        if (text == null) text = MutableComponent.language.apply("block." + path);
        return text == null ? key.toString() : text + " (" + key + ")";
    }

    private static String describe(ItemStack stack) {
        return stack.m_41619_() ? "nothing" : stack.m_41613_() + " " + id(stack.m_41720_());
    }

    /** One entity as the console names it: number, type, position and health. */
    public static String describe(Entity e) {
        String s = String.format(Locale.ROOT, "#%d %s at %.2f %.2f %.2f", e.m_19879_(),
                ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()), e.m_20185_(), e.m_20186_(), e.m_20189_());
        if (e instanceof LivingEntity l) {
            s += String.format(Locale.ROOT, " health %.1f/%.1f", l.m_21223_(), l.m_21233_());
            if (e instanceof net.minecraft.world.entity.Mob mob && mob.m_5448_() != null) s += " target #" + mob.m_5448_().m_19879_();
        }
        if (e.getRemainingFireTicks() > 0) s += " burning " + e.getRemainingFireTicks();
        if (e instanceof net.minecraft.world.entity.item.ItemEntity item) s += " item " + describe(item.getItem());
        return s;
    }

    /** Reads every assets/<ns>/lang/en_us.json on the class path into the language table. */
    private static void loadLanguage() {
        Map<String, String> table = new LinkedHashMap<>();
        try {
            for (String ns : namespaces("assets")) {
                for (URL url : Collections.list(Main.class.getClassLoader().getResources("assets/" + ns + "/lang/en_us.json"))) {
                    try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
                        for (Map.Entry<String, JsonElement> e : json.entrySet()) table.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not read the language files", e);
        }
        // Real components translate through Language.getInstance(), which the client's language
        // manager sets up from resource packs and which gives back the key for an unknown entry.
        // Here the lookup is a plain function on MutableComponent over the table built above, so a
        // missing key gives null, and name() falls back to the registry id.
        MutableComponent.language = table::get;
    }

    private static List<String> namespaces(String root) throws IOException {
        List<String> out = new ArrayList<>();
        for (URL url : Collections.list(Main.class.getClassLoader().getResources(root))) {
            if (!"file".equals(url.getProtocol())) continue;
            java.io.File[] dirs = new java.io.File(url.getPath()).listFiles(java.io.File::isDirectory);
            if (dirs != null) for (java.io.File d : dirs) if (!out.contains(d.getName())) out.add(d.getName());
        }
        return out;
    }
}
