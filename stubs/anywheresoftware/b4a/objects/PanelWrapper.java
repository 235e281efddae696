// Stand-in for B4A's objects.PanelWrapper, part of the B4A host program that no registry serves:
// the designer's placeholder panel that DesignerCreateView takes.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<BALayout> {
}
