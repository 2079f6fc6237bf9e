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
            + " | summon <type> <x> <y> <z> | entities | tp <x> <y> <z> | look <yaw> <pitch>"
            + " | setblock <x> <y> <z> <block> | block <x> <y> <z> | tabs | tooltip <item> | quit";

    public final ModLoader loader;
    public final MinecraftServer server;
    public final ServerLevel level;
    public final ServerPlayer player;
    public final Minecraft minecraft;
    private final Map<String, Consumer<String[]>> commands = new LinkedHashMap<>();
    private final List<String> out = new ArrayList<>();

    private Main() {
        loader = ModLoader.load(Dist.CLIENT);
        loadLanguage();
        server = new MinecraftServer();
        level = new ServerLevel(server, Level.f_46428_, new RegistryAccess(), new StructureTemplateManager());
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
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        registerCommands();
    }

    /** Starts the game once per process (the mods load once) and returns it. */
    public static synchronized Main start() {
        return new Main();
    }

    public static void main(String[] args) throws IOException {
        Main game = start();
        System.out.println(game.drain());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            if (line.trim().equals("quit")) break;
            System.out.println("> " + line.trim());
            System.out.println(game.run(line));
        }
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

    /** What the game reported, then the player's messages, then the command's own lines. */
    private String drain() {
        List<String> lines = new ArrayList<>(out);
        out.clear();
        for (String r : MinecraftServer.drainReports()) lines.add(r);
        for (Component c : player == null ? List.<Component>of() : player.drainMessages()) lines.add("[chat] " + c.getString());
        return String.join("\n", lines);
    }

    private void print(String line) { out.add(line); }

    private void registerCommands() {
        commands.put("give", w -> {
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(w[1]));
            if (item == null) { print("no item " + w[1]); return; }
            ItemStack stack = new ItemStack(item, w.length > 2 ? Integer.parseInt(w[2]) : 1);
            Inventory inv = player.m_150109_();
            if (!inv.getSelected().m_41619_()) {
                for (int i = 0; i < Inventory.HOTBAR_SIZE; i++) if (inv.m_8020_(i).m_41619_()) { inv.selected = i; break; }
            }
            if (inv.getSelected().m_41619_()) inv.m_6836_(inv.selected, stack); else player.m_36356_(stack);
            print("gave " + stack.m_41613_() + " " + w[1] + "; holding " + describe(player.m_21205_()));
        });
        commands.put("use", w -> {
            Item item = player.m_21205_().m_41720_();
            if (player.m_21205_().m_41619_()) { print("nothing in hand"); return; }
            InteractionResultHolder<ItemStack> result = item.m_7203_(level, player, InteractionHand.MAIN_HAND);
            player.setItemInHand(InteractionHand.MAIN_HAND, result.m_19095_());
            print("use " + id(item) + ": " + result.m_19089_() + "; holding " + describe(player.m_21205_()));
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
            print("dao level " + player.getPersistentData().m_128451_("dao_level") + " exp " + player.getPersistentData().m_128454_("dao_exp"));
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
            level.m_7967_(e);
        });
        commands.put("entities", w -> {
            for (Entity e : level.allEntities()) print(describe(e));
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
            print(pos + ": " + level.m_8055_(pos));
        });
        commands.put("tabs", w -> {
            ForgeRegistry<CreativeModeTab> tabs = RegistryManager.getRegistry(Registries.f_279569_);
            for (Map.Entry<ResourceLocation, CreativeModeTab> e : tabs.getEntries()) {
                CreativeModeTab tab = e.getValue();
                tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(false));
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
            for (Component c : lines) print("  " + c.getString());
        });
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
        if (e instanceof LivingEntity l) s += String.format(Locale.ROOT, " health %.1f/%.1f", l.m_21223_(), l.m_21233_());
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
