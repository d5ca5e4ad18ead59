/*
 * Exposes the target's currentBreakingPos and currentBreakingProgress fields as generated read
 * accessors.
 */
package com.ixbeno.mixin;

import net.minecraft.class_2338;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_636.class)
public interface InteractionAccessor {
    @Accessor("currentBreakingPos") class_2338 cartoon$pos();
    @Accessor("currentBreakingProgress") float cartoon$progress();
}
