// Stand-in for Minecraft 1.21.8's Identifier: "namespace:path", default namespace minecraft.
package net.minecraft;

public final class class_2960 implements Comparable<class_2960> {
    private final String namespace, path;

    private class_2960(String namespace, String path) { this.namespace = namespace; this.path = path; }

    public static class_2960 method_60655(String namespace, String path) {
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) throw new IllegalArgumentException("Bad id " + namespace + ":" + path);
        return new class_2960(namespace, path);
    }

    /** Null when the text is not a valid id. */
    public static class_2960 method_12829(String id) {
        int i = id.indexOf(':');
        try { return i < 0 ? method_60655("minecraft", id) : method_60655(id.substring(0, i), id.substring(i + 1)); }
        catch (IllegalArgumentException e) { return null; }
    }

    public String method_12836() { return namespace; }
    public String method_12832() { return path; }
    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) { return o instanceof class_2960 i && i.toString().equals(toString()); }
    @Override public int hashCode() { return toString().hashCode(); }
    /**
     * Sorts by the whole text, namespace first; the game's Identifier compares paths first, then
     * namespaces.
     */
    @Override public int compareTo(class_2960 o) { return toString().compareTo(o.toString()); }
}
