/*
 * Registers the storage menu type under "bsm" through a deferred register.
 */
package com.galvario.bsm.menu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "bsm");

    /**
     * The factory receives the opening buffer, so StorageMenu's buffer constructor builds the
     * client menu from the slot count the server writes.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<StorageMenu>> STORAGE =
            MENUS.register("storage", () -> IMenuTypeExtension.create(StorageMenu::new));
}
