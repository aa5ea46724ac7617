/*
 * Stand-in for addappcn's android-pickers LineConfig: the look of the line across the selected row.
 */
package cn.addapp.pickers.common;

public class LineConfig {

    private int color = 0xFF83CDE6;
    private float thick = 1;

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * @param thick in pixels
     */
    public void setThick(float thick) {
        this.thick = thick;
    }

    public float getThick() {
        return thick;
    }
}
