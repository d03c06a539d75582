// Stand-in for Forge's NetworkRegistry.
package net.minecraftforge.network;

import java.util.function.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static class ChannelBuilder {
        /**
         * Name and versions are ignored; Forge registers the channel by them.
         */
        public static ChannelBuilder named(ResourceLocation name) { return new ChannelBuilder(); }
        public ChannelBuilder clientAcceptedVersions(Predicate<String> accepts) { return this; }
        public ChannelBuilder serverAcceptedVersions(Predicate<String> accepts) { return this; }
        public ChannelBuilder networkProtocolVersion(Supplier<String> version) { return this; }
        public SimpleChannel simpleChannel() { return new SimpleChannel(); }
    }
}
