package com.example.examplemod.mixin;

/**
 * Placeholder mixin class; currently has no injections
 */
public class TitleScreenMixin {
}
