// Stand-in for Minecraft 1.21.8's Items: the music discs the settings screen shows.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8144 = new class_1792(), field_8806 = new class_1792(), field_8623 = new class_1792(),
        field_8355 = new class_1792(), field_23984 = new class_1792(), field_35358 = new class_1792(),
        field_38973 = new class_1792(), field_44705 = new class_1792(), field_51628 = new class_1792();
}
