/*
 * Returns the target's cuboidData list itself, so changes made to that list also affect the
 * builder.
 */
package com.ixbeno.mixin;

import java.util.List;

import net.minecraft.class_5604;
import net.minecraft.class_5606;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_5606.class)
public interface ModelPartBuilderAccessor {
    @Accessor("cuboidData") List<class_5604> cartoon$cuboids();
}
