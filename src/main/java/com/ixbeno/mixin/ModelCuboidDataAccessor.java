/*
 * Generated accessors return the target's offset, dimensions, extraSize and mirror fields, so
 * other code can read a cuboid's stored shape data.
 */
package com.ixbeno.mixin;

import net.minecraft.class_5604;
import net.minecraft.class_5605;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_5604.class)
public interface ModelCuboidDataAccessor {
    @Accessor("offset") Vector3f cartoon$offset();
    @Accessor("dimensions") Vector3f cartoon$dims();
    @Accessor("extraSize") class_5605 cartoon$dilation();
    @Accessor("mirror") boolean cartoon$mirror();
}
