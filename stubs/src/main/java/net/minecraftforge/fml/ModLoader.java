// Stand-in of Forge 47 for this build (see README, "The stand-in"): not the real Forge code.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryManager;

/**
 * Loads the mods found on the class path the Forge way: each META-INF/mods.toml names a mod whose
 * classes sit in the same folder; the {@code @Mod} class is built with its loading context, the
 * {@code @Mod.EventBusSubscriber} classes go on their bus, and then the registration and setup
 * events are posted in the game's order.
 */
public final class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");

    /** Registries in the order their RegisterEvents are posted. */
    public static final List<ResourceKey<? extends Registry<?>>> REGISTRY_ORDER = List.of(
            Registries.f_256747_, Registries.f_256913_, ForgeRegistries.Keys.MOB_EFFECTS,
            ForgeRegistries.Keys.ENTITY_TYPES, ForgeRegistries.Keys.RECIPE_SERIALIZERS,
            Registries.f_279569_, ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);

    private static ModLoader loaded;

    private final Dist dist;
    private final Map<String, Object> mods = new LinkedHashMap<>();
    private final Map<String, EventBus> modBuses = new LinkedHashMap<>();
    private final List<Class<?>> subscribers = new ArrayList<>();
    private EntityRenderersEvent.RegisterRenderers renderers;
    private EntityRenderersEvent.RegisterLayerDefinitions layers;
    private RegisterGuiOverlaysEvent overlays;

    private ModLoader(Dist dist) {
        this.dist = dist;
    }

    /** Loads every mod once per process; later calls return the same loader. */
    public static synchronized ModLoader load(Dist dist) {
        if (loaded != null) return loaded;
        ModLoader loader = new ModLoader(dist);
        try {
            loader.construct();
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        loader.registerAll();
        net.minecraft.tags.TagLoader.loadAll();
        loader.setup();
        loaded = loader;
        return loader;
    }

    public EntityRenderersEvent.RegisterRenderers renderers() { return renderers; }

    public EntityRenderersEvent.RegisterLayerDefinitions layers() { return layers; }

    public RegisterGuiOverlaysEvent overlays() { return overlays; }

    private void construct() throws IOException, ReflectiveOperationException {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        for (URL url : Collections.list(cl.getResources("META-INF/mods.toml"))) {
            // Only mods.toml files in plain folders are loaded here, and a mod packed in a jar is
            // skipped, unlike Forge, which loads mods from jar files.
            if (!"file".equals(url.getProtocol())) continue;
            Path toml = Path.of(url.getPath());
            Path root = toml.getParent().getParent();
            // Only the first modId in the file is read, so a mods.toml with several [[mods]]
            // entries loads just one mod here, while Forge loads each entry.
            String modId = modId(Files.readString(toml, StandardCharsets.UTF_8));
            EventBus bus = new EventBus(modId);
            modBuses.put(modId, bus);
            for (String name : classNames(root)) {
                Class<?> cls = Class.forName(name, false, cl);
                Mod mod = cls.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) {
                    mods.put(modId, cls.getConstructor(FMLJavaModLoadingContext.class)
                            .newInstance(new FMLJavaModLoadingContext(bus)));
                }
                Mod.EventBusSubscriber sub = cls.getAnnotation(Mod.EventBusSubscriber.class);
                // The subscriber's modid element is ignored here, so a class goes on the bus of
                // whichever mods.toml folder it sits under; Forge registers it only for the mod
                // its modid names, or for its own mod when modid is empty.
                if (sub != null && Arrays.asList(sub.value()).contains(dist)) {
                    (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(cls);
                    subscribers.add(cls);
                }
            }
            if (!mods.containsKey(modId)) throw new IllegalStateException("No @Mod class for " + modId);
        }
    }

    private static String modId(String toml) {
        Matcher m = MOD_ID.matcher(toml);
        if (!m.find()) throw new IllegalStateException("mods.toml names no modId");
        return m.group(1);
    }

    private static List<String> classNames(Path root) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            // Class files whose names contain $ are dropped, so a nested class marked
            // @Mod.EventBusSubscriber is never registered here; Forge scans nested classes too.
            return files.filter(p -> p.toString().endsWith(".class") && !p.getFileName().toString().contains("$"))
                    .map(p -> root.relativize(p).toString().replace(java.io.File.separatorChar, '.'))
                    .map(s -> s.substring(0, s.length() - ".class".length()))
                    .sorted().toList();
        }
    }

    private void postToMods(Event event) {
        for (EventBus bus : modBuses.values()) bus.post(event);
    }

    /** Vanilla entries first, then each registry's RegisterEvent; names follow the registry ids. */
    @SuppressWarnings("rawtypes")
    private void registerAll() {
        ForgeRegistry<Block> blocks = RegistryManager.getRegistry(Registries.f_256747_);
        Blocks.byId().forEach((id, block) -> blocks.register(new ResourceLocation(id), block));
        Items.VANILLA.forEach((name, item) -> ForgeRegistries.ITEMS.register(new ResourceLocation(name), item));
        for (MobEffect effect : staticValues(MobEffects.class, MobEffect.class)) {
            String id = effect.getDescriptionId();
            ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation(id.substring(id.lastIndexOf('.') + 1)), effect);
        }
        List<EntityType> types = new ArrayList<>(staticValues(EntityType.class, EntityType.class));
        types.addAll(staticValues(net.minecraft.world.entity.player.Player.class, EntityType.class));
        for (EntityType<?> type : types) {
            if (!ForgeRegistries.ENTITY_TYPES.containsValue(type)) {
                ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(type.getName()), type);
            }
        }
        // RegisterEvent goes out only for the seven registries in REGISTRY_ORDER, so a
        // DeferredRegister for any other registry never adds its entries here; Forge posts one for
        // every registry.
        for (ResourceKey<? extends Registry<?>> key : REGISTRY_ORDER) postToMods(new RegisterEvent(key));
        ForgeRegistry<Block> modBlocks = RegistryManager.getRegistry(Registries.f_256747_);
        modBlocks.getEntries().forEach(e -> e.getValue().setId(e.getKey().toString()));
        ForgeRegistries.MOB_EFFECTS.getKeys().forEach(id ->
                ForgeRegistries.MOB_EFFECTS.getValue(id).setDescriptionId("effect." + id.m_135827_() + "." + id.m_135815_()));
        ForgeRegistries.ENTITY_TYPES.getKeys().forEach(id ->
                ForgeRegistries.ENTITY_TYPES.getValue(id).setDescriptionId("entity." + id.m_135827_() + "." + id.m_135815_()));
    }

    private void setup() {
        EntityAttributeCreationEvent attributes = new EntityAttributeCreationEvent();
        postToMods(attributes);
        attributes.getAttributes().forEach(DefaultAttributes::put);
        SpawnPlacementRegisterEvent placements = new SpawnPlacementRegisterEvent();
        postToMods(placements);
        placements.getRegistrations().forEach(ModLoader::place);
        FMLCommonSetupEvent common = new FMLCommonSetupEvent();
        postToMods(common);
        common.runEnqueuedWork();
        if (dist == Dist.CLIENT) {
            layers = new EntityRenderersEvent.RegisterLayerDefinitions();
            postToMods(layers);
            renderers = new EntityRenderersEvent.RegisterRenderers();
            postToMods(renderers);
            overlays = new RegisterGuiOverlaysEvent();
            postToMods(overlays);
        }
    }

    /** Sets the type's rule: no type has an earlier one, so AND leaves the predicate as given. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void place(SpawnPlacementRegisterEvent.Registration r) {
        SpawnPlacements.register((EntityType) r.entityType(), r.heightmap(), r.predicate());
    }

    private static <T> List<T> staticValues(Class<?> owner, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Field f : owner.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) && type.isAssignableFrom(f.getType())) {
                try {
                    out.add(type.cast(f.get(null)));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return out;
    }
}
