// Stand-in for B4A's objects.collections.Map, part of the B4A host program that no registry
// serves: the designer's custom properties that DesignerCreateView takes.
package anywheresoftware.b4a.objects.collections;

public class Map {
}
