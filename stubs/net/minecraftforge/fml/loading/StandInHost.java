// Stand-in for Forge's loader and its Mixin service.
package net.minecraftforge.fml.loading;

import harmonised.pmmo.api.enums.EventType;
import harmonised.pmmo.core.Core;
import harmonised.pmmo.events.EventHandler;
import harmonised.pmmo.features.autovalues.*;
import java.io.*;
import java.lang.instrument.ClassFileTransformer;
import java.security.ProtectionDomain;
import java.util.*;
import net.bytebuddy.agent.ByteBuddyAgent;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.calnono.pmmo_repair.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

/**
 * Unlike Forge's loader, boot weaves mixins through a runtime agent and registers the skills mod's
 * handler, the admin command and the mod by hand. It then posts common setup on a private bus and
 * runs the queued work at once on the calling thread.
 */
public class StandInHost extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private static final ClassLoader APP = StandInHost.class.getClassLoader();
    private static boolean booted;

    // Before any mixin target loads; once.
    public static synchronized void boot() {
        if (booted) return;
        booted = true;
        MixinBootstrap.init();
        // Single player: the client mixins apply too.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Mixins.addConfiguration("pmmo_repair.mixins.json");
        IMixinTransformer transformer = ((StandInHost) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            public byte[] transform(ClassLoader loader, String name, Class<?> old, ProtectionDomain domain, byte[] bytes) {
                try {
                    return loader == APP ? transformer.transformClassBytes(name, name.replace('/', '.'), bytes) : null;
                } catch (Throwable e) {
                    e.printStackTrace(); // else the JVM loads the class unwoven
                    return null;
                }
            }
        });
        MinecraftForge.EVENT_BUS.register(EventHandler.class);
        Commands.ROOTS.put("pmmo", Core::adminCommand);
        new PmmoRepair();
        MinecraftForge.EventBus modBus = new MinecraftForge.EventBus();
        modBus.register(PmmoInit.class);
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        modBus.post(setup);
        setup.work.forEach(Runnable::run);
    }

    public static void main(String[] args) {
        boot();
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = server.join("Steve", new Level(false));
        Core.get(LogicalSide.SERVER).getData().getXpMap(player.getUUID()).putAll(Map.of("mining", 250L, "farming", 120L, "cooking", 40L));
        server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "pmmo admin Steve set mining level 3");
        report("level-up", player);
        report("respawn", player = server.respawn(player));
        player.attributes.clear();
        server.changeDimension(player, new Level(false));
        report("dimension change", player);
        ResourceLocation id = new ResourceLocation("minecraft", "iron_pickaxe");
        ForgeRegistries.ITEMS.entries.put(id, new PickaxeItem());
        ForgeRegistries.ITEMS.getValue(id).maxDamage = 250;
        AutoValueConfig.ITEM_XP_AWARDS.put(EventType.ANVIL_REPAIR, Map.of("smithing", 2L));
        for (EventType type : EventType.values()) System.out.println(id + " " + type + " XP: " + AutoItem.processXpGains(type, id));
    }

    private static void report(String step, ServerPlayer player) {
        System.out.println("After " + step + ": XP " + Core.get(LogicalSide.SERVER).getData().getXpMap(player.getUUID()) + ", attributes " + player.attributes
                + ", rockets " + player.level().rockets() + ", unlock lines " + Minecraft.getInstance().chat);
        player.level().rockets().clear();
        Minecraft.getInstance().chat.clear();
    }

    public String getName() { return "StandInHost"; }
    public boolean isValid() { return true; }
    public MixinEnvironment.Phase getInitialPhase() { return MixinEnvironment.Phase.DEFAULT; }
    public IClassProvider getClassProvider() { return null; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return APP.getResourceAsStream(name); }
    public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true, 0); }
    public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException { return getClassNode(name, transform, 0); }

    /**
     * The transform argument is ignored here, so classes are read as stored, and no other
     * transformers run on them.
     */
    public ClassNode getClassNode(String name, boolean transform, int flags) throws ClassNotFoundException {
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, flags);
            return node;
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    public IPropertyKey resolveKey(String name) { return new Key(name); }
    public <T> T getProperty(IPropertyKey key) { return (T) PROPERTIES.get(key); }
    public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
    public <T> T getProperty(IPropertyKey key, T orElse) { return (T) PROPERTIES.getOrDefault(key, orElse); }
    public String getPropertyString(IPropertyKey key, String orElse) { return Objects.toString(PROPERTIES.get(key), orElse); }

    record Key(String name) implements IPropertyKey {
    }
}
