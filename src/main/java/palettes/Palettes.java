/*
 * Builds a fixed table of 140 four-tone palettes once, when the class is first initialized, and
 * exposes it through PALETTES for lookup by index. Every entry is a FourToneFx made from four Rgb
 * values; the first three are new objects in each entry, while the fourth comes from one of five
 * shared objects except in entries 26–35. Apart from that ten-entry block, the table is one list
 * of 26 base triples crossed with five fourth tones.
 */
package palettes;

import app.effects.pencil.FourToneFx;
import app.imageutil.Rgb;

/** The pop-poster palettes: four tones each, darkest first. */
public final class Palettes {
    /**
     * The array itself is handed out, so a caller that stores into it changes what every later
     * reader sees; its length, 140, is 26 + 10 + 4 × 26.
     */
    public static final FourToneFx[] PALETTES;

    static {
        // Each of these five fourth tones is one Rgb object, shared by every entry of its group.
        Rgb rgb = new Rgb(225, 225, 225);
        // Pale blue fourth tone for group 1, entries 62–87.
        Rgb rgb2 = new Rgb(218, 235, 255);
        // Pale pink fourth tone for group 2, entries 88–113.
        Rgb rgb3 = new Rgb(255, 222, 255);
        // Cream fourth tone, used only by entries 0–25, ahead of the four repeated groups.
        Rgb rgb4 = new Rgb(251, 241, 210);
        // Pure white for group 0, entries 36–61; entries 26–35 build their own white objects with
        // the same values rather than sharing this one. The light gray rgb above serves group 3,
        // entries 114–139.
        Rgb rgb5 = new Rgb(255, 255, 255);
        // Entries 0–25 pair 26 base triples with rgb4. Entries 26–35 are black, gray 100 and one
        // accent with white. Entries 36–61, 62–87, 88–113 and 114–139 repeat the same 26 triples
        // with rgb5, rgb2, rgb3 and rgb. Base triple t in group g (0 for rgb5 up to 3 for rgb)
        // sits at 36 + 26·g + t; for example, t = 3 with rgb3 is index 91.
        FourToneFx[] fourToneFxArr = new FourToneFx[140];
        // Base triples 0–12 are free mixes, with the dark, mid and light tones set per palette
        // rather than derived from one hue.
        fourToneFxArr[0] = new FourToneFx(new Rgb(32, 48, 60), new Rgb(71, 137, 149), new Rgb(178, 214, 188), rgb4);
        // Triple 1 pairs a near-black with a teal mid tone and an orange light tone, so its light
        // tone is not a brighter form of its mid tone.
        fourToneFxArr[1] = new FourToneFx(new Rgb(18, 22, 34), new Rgb(21, 101, 134), new Rgb(243, 116, 21), rgb4);
        fourToneFxArr[2] = new FourToneFx(new Rgb(29, 20, 15), new Rgb(47, 149, 153), new Rgb(231, 186, 91), rgb4);
        fourToneFxArr[3] = new FourToneFx(new Rgb(32, 48, 60), new Rgb(181, 27, 27), new Rgb(181, 196, 198), rgb4);
        fourToneFxArr[4] = new FourToneFx(new Rgb(4, 68, 77), new Rgb(4, 186, 112), new Rgb(253, 199, 39), rgb4);
        fourToneFxArr[5] = new FourToneFx(new Rgb(71, 2, 119), new Rgb(255, 0, 156), new Rgb(255, 255, 0), rgb4);
        fourToneFxArr[6] = new FourToneFx(new Rgb(29, 29, 29), new Rgb(181, 27, 27), new Rgb(214, 192, 90), rgb4);
        fourToneFxArr[7] = new FourToneFx(new Rgb(29, 29, 29), new Rgb(137, 71, 149), new Rgb(213, 208, 199), rgb4);
        // Triple 8 stays nearly neutral in all three tones, so under any of the five fourth tones
        // it gives an almost grayscale poster.
        fourToneFxArr[8] = new FourToneFx(new Rgb(0, 0, 2), new Rgb(80, 86, 102), new Rgb(178, 178, 180), rgb4);
        fourToneFxArr[9] = new FourToneFx(new Rgb(19, 19, 37), new Rgb(84, 102, 80), new Rgb(223, 206, 146), rgb4);
        fourToneFxArr[10] = new FourToneFx(new Rgb(20, 20, 20), new Rgb(48, 139, 152), new Rgb(229, 144, 232), rgb4);
        fourToneFxArr[11] = new FourToneFx(new Rgb(25, 25, 27), new Rgb(99, 80, 76), new Rgb(221, 195, 140), rgb4);
        fourToneFxArr[12] = new FourToneFx(new Rgb(30, 17, 31), new Rgb(12, 131, 110), new Rgb(216, 221, 141), rgb4);
        // Triples 13–24 walk a hue wheel in twelve steps, red, orange, yellow and on through
        // green, cyan, blue and magenta to rose. Each keeps one scheme: the dark tone's channels
        // are 0, 25 or 51, the mid tone's are exactly double, and the light tone maps 0, 25 and 51
        // to 102, 178 and 255.
        fourToneFxArr[13] = new FourToneFx(new Rgb(51, 0, 0), new Rgb(102, 0, 0), new Rgb(255, 102, 102), rgb4);
        fourToneFxArr[14] = new FourToneFx(new Rgb(51, 25, 0), new Rgb(102, 51, 0), new Rgb(255, 178, 102), rgb4);
        fourToneFxArr[15] = new FourToneFx(new Rgb(51, 51, 0), new Rgb(102, 102, 0), new Rgb(255, 255, 102), rgb4);
        fourToneFxArr[16] = new FourToneFx(new Rgb(25, 51, 0), new Rgb(51, 102, 0), new Rgb(178, 255, 102), rgb4);
        fourToneFxArr[17] = new FourToneFx(new Rgb(0, 51, 0), new Rgb(0, 102, 0), new Rgb(102, 255, 102), rgb4);
        // Halfway round: spring green keeps the scheme, dark (0, 51, 25) doubling to (0, 102, 51)
        // and lifting to (102, 255, 178).
        fourToneFxArr[18] = new FourToneFx(new Rgb(0, 51, 25), new Rgb(0, 102, 51), new Rgb(102, 255, 178), rgb4);
        fourToneFxArr[19] = new FourToneFx(new Rgb(0, 51, 51), new Rgb(0, 102, 102), new Rgb(102, 255, 255), rgb4);
        fourToneFxArr[20] = new FourToneFx(new Rgb(0, 25, 51), new Rgb(0, 51, 102), new Rgb(102, 178, 255), rgb4);
        // The pure blue step: only the blue channel carries 51, 102 and 255, while red and green
        // stay at 0, 0 and 102.
        fourToneFxArr[21] = new FourToneFx(new Rgb(0, 0, 51), new Rgb(0, 0, 102), new Rgb(102, 102, 255), rgb4);
        fourToneFxArr[22] = new FourToneFx(new Rgb(25, 0, 51), new Rgb(51, 0, 102), new Rgb(178, 102, 255), rgb4);
        fourToneFxArr[23] = new FourToneFx(new Rgb(51, 0, 51), new Rgb(102, 0, 102), new Rgb(255, 102, 255), rgb4);
        fourToneFxArr[24] = new FourToneFx(new Rgb(51, 0, 25), new Rgb(102, 0, 51), new Rgb(255, 102, 178), rgb4);
        // Triple 25 closes the base set: black, a deep blue and silver.
        fourToneFxArr[25] = new FourToneFx(new Rgb(0, 0, 0), new Rgb(32, 32, 132), new Rgb(192, 192, 192), rgb4);
        // Entries 26–35 share black and gray 100; only the third tone moves, through red, orange,
        // yellow, chartreuse, green, spring green, cyan, azure, magenta and rose. Each of those
        // colours has one channel at 255, one at 51 and the third at 51, 153 or 255.
        fourToneFxArr[26] = new FourToneFx(new Rgb(0, 0, 0), new Rgb(100, 100, 100), new Rgb(255, 51, 51), new Rgb(255, 255, 255));
        fourToneFxArr[27] = new FourToneFx(new Rgb(0, 0, 0), new Rgb(100, 100, 100), new Rgb(255, 153, 51), new Rgb(255, 255, 255));
        fourToneFxArr[28] = new FourToneFx(new Rgb(0, 0, 0), new Rgb(100, 100, 100), new Rgb(255, 255, 51), new Rgb(255, 255, 255));
        fourToneFxArr[29] = new FourToneFx(new Rgb(0, 0, 0), new Rgb(100, 100, 100), new Rgb(153, 255, 51), new Rgb(255, 255, 255));
        fourToneFxArr[30] = new FourToneFx(new Rgb(0, 0, 0), new Rgb(100, 100, 100), new Rgb(51, 255, 51), new Rgb(255, 255, 255));
        // Entry 31 is this block's sixth, index 26 + 5; unlike the repeated groups, no formula
        // maps it back to a base triple.
        fourToneFxArr[31] = new FourToneFx(new Rgb(0, 0, 0), new Rgb(100, 100, 100), new Rgb(51, 255, 153), new Rgb(255, 255, 255));
        fourToneFxArr[32] = new FourToneFx(new Rgb(0, 0, 0), new Rgb(100, 100, 100), new Rgb(51, 255, 255), new Rgb(255, 255, 255));
        fourToneFxArr[33] = new FourToneFx(new Rgb(0, 0, 0), new Rgb(100, 100, 100), new Rgb(51, 153, 255), new Rgb(255, 255, 255));
        fourToneFxArr[34] = new FourToneFx(new Rgb(0, 0, 0), new Rgb(100, 100, 100), new Rgb(255, 51, 255), new Rgb(255, 255, 255));
        fourToneFxArr[35] = new FourToneFx(new Rgb(0, 0, 0), new Rgb(100, 100, 100), new Rgb(255, 51, 153), new Rgb(255, 255, 255));
        // Group 0 starts here: entry 36 + t repeats triple t of entries 0–25 with rgb5 in place of
        // rgb4, so this entry matches entry 0 in its first three tones. Those three are built as
        // new Rgb objects again, so equal entries in different groups share at most their fourth
        // tone, never the first three.
        fourToneFxArr[36] = new FourToneFx(new Rgb(32, 48, 60), new Rgb(71, 137, 149), new Rgb(178, 214, 188), rgb5);
        fourToneFxArr[37] = new FourToneFx(new Rgb(18, 22, 34), new Rgb(21, 101, 134), new Rgb(243, 116, 21), rgb5);
        fourToneFxArr[38] = new FourToneFx(new Rgb(29, 20, 15), new Rgb(47, 149, 153), new Rgb(231, 186, 91), rgb5);
        fourToneFxArr[39] = new FourToneFx(new Rgb(32, 48, 60), new Rgb(181, 27, 27), new Rgb(181, 196, 198), rgb5);
        fourToneFxArr[40] = new FourToneFx(new Rgb(4, 68, 77), new Rgb(4, 186, 112), new Rgb(253, 199, 39), rgb5);
        fourToneFxArr[41] = new FourToneFx(new Rgb(71, 2, 119), new Rgb(255, 0, 156), new Rgb(255, 255, 0), rgb5);
        fourToneFxArr[42] = new FourToneFx(new Rgb(29, 29, 29), new Rgb(181, 27, 27), new Rgb(214, 192, 90), rgb5);
        fourToneFxArr[43] = new FourToneFx(new Rgb(29, 29, 29), new Rgb(137, 71, 149), new Rgb(213, 208, 199), rgb5);
        fourToneFxArr[44] = new FourToneFx(new Rgb(0, 0, 2), new Rgb(80, 86, 102), new Rgb(178, 178, 180), rgb5);
        fourToneFxArr[45] = new FourToneFx(new Rgb(19, 19, 37), new Rgb(84, 102, 80), new Rgb(223, 206, 146), rgb5);
        fourToneFxArr[46] = new FourToneFx(new Rgb(20, 20, 20), new Rgb(48, 139, 152), new Rgb(229, 144, 232), rgb5);
        fourToneFxArr[47] = new FourToneFx(new Rgb(25, 25, 27), new Rgb(99, 80, 76), new Rgb(221, 195, 140), rgb5);
        fourToneFxArr[48] = new FourToneFx(new Rgb(30, 17, 31), new Rgb(12, 131, 110), new Rgb(216, 221, 141), rgb5);
        // Index 49 = 36 + 13, the red step of the hue run under the white fourth tone.
        fourToneFxArr[49] = new FourToneFx(new Rgb(51, 0, 0), new Rgb(102, 0, 0), new Rgb(255, 102, 102), rgb5);
        fourToneFxArr[50] = new FourToneFx(new Rgb(51, 25, 0), new Rgb(102, 51, 0), new Rgb(255, 178, 102), rgb5);
        fourToneFxArr[51] = new FourToneFx(new Rgb(51, 51, 0), new Rgb(102, 102, 0), new Rgb(255, 255, 102), rgb5);
        fourToneFxArr[52] = new FourToneFx(new Rgb(25, 51, 0), new Rgb(51, 102, 0), new Rgb(178, 255, 102), rgb5);
        fourToneFxArr[53] = new FourToneFx(new Rgb(0, 51, 0), new Rgb(0, 102, 0), new Rgb(102, 255, 102), rgb5);
        fourToneFxArr[54] = new FourToneFx(new Rgb(0, 51, 25), new Rgb(0, 102, 51), new Rgb(102, 255, 178), rgb5);
        fourToneFxArr[55] = new FourToneFx(new Rgb(0, 51, 51), new Rgb(0, 102, 102), new Rgb(102, 255, 255), rgb5);
        fourToneFxArr[56] = new FourToneFx(new Rgb(0, 25, 51), new Rgb(0, 51, 102), new Rgb(102, 178, 255), rgb5);
        fourToneFxArr[57] = new FourToneFx(new Rgb(0, 0, 51), new Rgb(0, 0, 102), new Rgb(102, 102, 255), rgb5);
        fourToneFxArr[58] = new FourToneFx(new Rgb(25, 0, 51), new Rgb(51, 0, 102), new Rgb(178, 102, 255), rgb5);
        fourToneFxArr[59] = new FourToneFx(new Rgb(51, 0, 51), new Rgb(102, 0, 102), new Rgb(255, 102, 255), rgb5);
        fourToneFxArr[60] = new FourToneFx(new Rgb(51, 0, 25), new Rgb(102, 0, 51), new Rgb(255, 102, 178), rgb5);
        fourToneFxArr[61] = new FourToneFx(new Rgb(0, 0, 0), new Rgb(32, 32, 132), new Rgb(192, 192, 192), rgb5);
        // Group 1 runs 62 + t; index 62 + 25 = 87 ends it with the black, blue and silver triple.
        fourToneFxArr[62] = new FourToneFx(new Rgb(32, 48, 60), new Rgb(71, 137, 149), new Rgb(178, 214, 188), rgb2);
        fourToneFxArr[63] = new FourToneFx(new Rgb(18, 22, 34), new Rgb(21, 101, 134), new Rgb(243, 116, 21), rgb2);
        fourToneFxArr[64] = new FourToneFx(new Rgb(29, 20, 15), new Rgb(47, 149, 153), new Rgb(231, 186, 91), rgb2);
        fourToneFxArr[65] = new FourToneFx(new Rgb(32, 48, 60), new Rgb(181, 27, 27), new Rgb(181, 196, 198), rgb2);
        fourToneFxArr[66] = new FourToneFx(new Rgb(4, 68, 77), new Rgb(4, 186, 112), new Rgb(253, 199, 39), rgb2);
        fourToneFxArr[67] = new FourToneFx(new Rgb(71, 2, 119), new Rgb(255, 0, 156), new Rgb(255, 255, 0), rgb2);
        fourToneFxArr[68] = new FourToneFx(new Rgb(29, 29, 29), new Rgb(181, 27, 27), new Rgb(214, 192, 90), rgb2);
        fourToneFxArr[69] = new FourToneFx(new Rgb(29, 29, 29), new Rgb(137, 71, 149), new Rgb(213, 208, 199), rgb2);
        // Index 70 = 62 + 8, the near-neutral triple with the pale blue fourth tone.
        fourToneFxArr[70] = new FourToneFx(new Rgb(0, 0, 2), new Rgb(80, 86, 102), new Rgb(178, 178, 180), rgb2);
        fourToneFxArr[71] = new FourToneFx(new Rgb(19, 19, 37), new Rgb(84, 102, 80), new Rgb(223, 206, 146), rgb2);
        fourToneFxArr[72] = new FourToneFx(new Rgb(20, 20, 20), new Rgb(48, 139, 152), new Rgb(229, 144, 232), rgb2);
        fourToneFxArr[73] = new FourToneFx(new Rgb(25, 25, 27), new Rgb(99, 80, 76), new Rgb(221, 195, 140), rgb2);
        fourToneFxArr[74] = new FourToneFx(new Rgb(30, 17, 31), new Rgb(12, 131, 110), new Rgb(216, 221, 141), rgb2);
        // From an index back to its parts: subtract 36 and divide by 26. For 75, 75 − 36 = 39
        // gives quotient 1 (rgb2) and remainder 13, the red triple.
        fourToneFxArr[75] = new FourToneFx(new Rgb(51, 0, 0), new Rgb(102, 0, 0), new Rgb(255, 102, 102), rgb2);
        fourToneFxArr[76] = new FourToneFx(new Rgb(51, 25, 0), new Rgb(102, 51, 0), new Rgb(255, 178, 102), rgb2);
        fourToneFxArr[77] = new FourToneFx(new Rgb(51, 51, 0), new Rgb(102, 102, 0), new Rgb(255, 255, 102), rgb2);
        fourToneFxArr[78] = new FourToneFx(new Rgb(25, 51, 0), new Rgb(51, 102, 0), new Rgb(178, 255, 102), rgb2);
        fourToneFxArr[79] = new FourToneFx(new Rgb(0, 51, 0), new Rgb(0, 102, 0), new Rgb(102, 255, 102), rgb2);
        fourToneFxArr[80] = new FourToneFx(new Rgb(0, 51, 25), new Rgb(0, 102, 51), new Rgb(102, 255, 178), rgb2);
        fourToneFxArr[81] = new FourToneFx(new Rgb(0, 51, 51), new Rgb(0, 102, 102), new Rgb(102, 255, 255), rgb2);
        fourToneFxArr[82] = new FourToneFx(new Rgb(0, 25, 51), new Rgb(0, 51, 102), new Rgb(102, 178, 255), rgb2);
        fourToneFxArr[83] = new FourToneFx(new Rgb(0, 0, 51), new Rgb(0, 0, 102), new Rgb(102, 102, 255), rgb2);
        fourToneFxArr[84] = new FourToneFx(new Rgb(25, 0, 51), new Rgb(51, 0, 102), new Rgb(178, 102, 255), rgb2);
        fourToneFxArr[85] = new FourToneFx(new Rgb(51, 0, 51), new Rgb(102, 0, 102), new Rgb(255, 102, 255), rgb2);
        fourToneFxArr[86] = new FourToneFx(new Rgb(51, 0, 25), new Rgb(102, 0, 51), new Rgb(255, 102, 178), rgb2);
        fourToneFxArr[87] = new FourToneFx(new Rgb(0, 0, 0), new Rgb(32, 32, 132), new Rgb(192, 192, 192), rgb2);
        // Group 2 runs 88 + t with rgb3.
        fourToneFxArr[88] = new FourToneFx(new Rgb(32, 48, 60), new Rgb(71, 137, 149), new Rgb(178, 214, 188), rgb3);
        fourToneFxArr[89] = new FourToneFx(new Rgb(18, 22, 34), new Rgb(21, 101, 134), new Rgb(243, 116, 21), rgb3);
        fourToneFxArr[90] = new FourToneFx(new Rgb(29, 20, 15), new Rgb(47, 149, 153), new Rgb(231, 186, 91), rgb3);
        fourToneFxArr[91] = new FourToneFx(new Rgb(32, 48, 60), new Rgb(181, 27, 27), new Rgb(181, 196, 198), rgb3);
        fourToneFxArr[92] = new FourToneFx(new Rgb(4, 68, 77), new Rgb(4, 186, 112), new Rgb(253, 199, 39), rgb3);
        fourToneFxArr[93] = new FourToneFx(new Rgb(71, 2, 119), new Rgb(255, 0, 156), new Rgb(255, 255, 0), rgb3);
        fourToneFxArr[94] = new FourToneFx(new Rgb(29, 29, 29), new Rgb(181, 27, 27), new Rgb(214, 192, 90), rgb3);
        fourToneFxArr[95] = new FourToneFx(new Rgb(29, 29, 29), new Rgb(137, 71, 149), new Rgb(213, 208, 199), rgb3);
        fourToneFxArr[96] = new FourToneFx(new Rgb(0, 0, 2), new Rgb(80, 86, 102), new Rgb(178, 178, 180), rgb3);
        fourToneFxArr[97] = new FourToneFx(new Rgb(19, 19, 37), new Rgb(84, 102, 80), new Rgb(223, 206, 146), rgb3);
        fourToneFxArr[98] = new FourToneFx(new Rgb(20, 20, 20), new Rgb(48, 139, 152), new Rgb(229, 144, 232), rgb3);
        fourToneFxArr[99] = new FourToneFx(new Rgb(25, 25, 27), new Rgb(99, 80, 76), new Rgb(221, 195, 140), rgb3);
        // Index 100: 100 − 36 = 64 gives quotient 2 (rgb3) and remainder 12, so its first three
        // tones match entry 12.
        fourToneFxArr[100] = new FourToneFx(new Rgb(30, 17, 31), new Rgb(12, 131, 110), new Rgb(216, 221, 141), rgb3);
        fourToneFxArr[101] = new FourToneFx(new Rgb(51, 0, 0), new Rgb(102, 0, 0), new Rgb(255, 102, 102), rgb3);
        fourToneFxArr[102] = new FourToneFx(new Rgb(51, 25, 0), new Rgb(102, 51, 0), new Rgb(255, 178, 102), rgb3);
        fourToneFxArr[103] = new FourToneFx(new Rgb(51, 51, 0), new Rgb(102, 102, 0), new Rgb(255, 255, 102), rgb3);
        fourToneFxArr[104] = new FourToneFx(new Rgb(25, 51, 0), new Rgb(51, 102, 0), new Rgb(178, 255, 102), rgb3);
        fourToneFxArr[105] = new FourToneFx(new Rgb(0, 51, 0), new Rgb(0, 102, 0), new Rgb(102, 255, 102), rgb3);
        fourToneFxArr[106] = new FourToneFx(new Rgb(0, 51, 25), new Rgb(0, 102, 51), new Rgb(102, 255, 178), rgb3);
        fourToneFxArr[107] = new FourToneFx(new Rgb(0, 51, 51), new Rgb(0, 102, 102), new Rgb(102, 255, 255), rgb3);
        fourToneFxArr[108] = new FourToneFx(new Rgb(0, 25, 51), new Rgb(0, 51, 102), new Rgb(102, 178, 255), rgb3);
        fourToneFxArr[109] = new FourToneFx(new Rgb(0, 0, 51), new Rgb(0, 0, 102), new Rgb(102, 102, 255), rgb3);
        fourToneFxArr[110] = new FourToneFx(new Rgb(25, 0, 51), new Rgb(51, 0, 102), new Rgb(178, 102, 255), rgb3);
        fourToneFxArr[111] = new FourToneFx(new Rgb(51, 0, 51), new Rgb(102, 0, 102), new Rgb(255, 102, 255), rgb3);
        fourToneFxArr[112] = new FourToneFx(new Rgb(51, 0, 25), new Rgb(102, 0, 51), new Rgb(255, 102, 178), rgb3);
        fourToneFxArr[113] = new FourToneFx(new Rgb(0, 0, 0), new Rgb(32, 32, 132), new Rgb(192, 192, 192), rgb3);
        // Group 3, the last, pairs the triples with rgb; index 139 = 36 + 26 × 3 + 25 is the final
        // slot in the array.
        fourToneFxArr[114] = new FourToneFx(new Rgb(32, 48, 60), new Rgb(71, 137, 149), new Rgb(178, 214, 188), rgb);
        fourToneFxArr[115] = new FourToneFx(new Rgb(18, 22, 34), new Rgb(21, 101, 134), new Rgb(243, 116, 21), rgb);
        fourToneFxArr[116] = new FourToneFx(new Rgb(29, 20, 15), new Rgb(47, 149, 153), new Rgb(231, 186, 91), rgb);
        fourToneFxArr[117] = new FourToneFx(new Rgb(32, 48, 60), new Rgb(181, 27, 27), new Rgb(181, 196, 198), rgb);
        fourToneFxArr[118] = new FourToneFx(new Rgb(4, 68, 77), new Rgb(4, 186, 112), new Rgb(253, 199, 39), rgb);
        fourToneFxArr[119] = new FourToneFx(new Rgb(71, 2, 119), new Rgb(255, 0, 156), new Rgb(255, 255, 0), rgb);
        fourToneFxArr[120] = new FourToneFx(new Rgb(29, 29, 29), new Rgb(181, 27, 27), new Rgb(214, 192, 90), rgb);
        fourToneFxArr[121] = new FourToneFx(new Rgb(29, 29, 29), new Rgb(137, 71, 149), new Rgb(213, 208, 199), rgb);
        fourToneFxArr[122] = new FourToneFx(new Rgb(0, 0, 2), new Rgb(80, 86, 102), new Rgb(178, 178, 180), rgb);
        fourToneFxArr[123] = new FourToneFx(new Rgb(19, 19, 37), new Rgb(84, 102, 80), new Rgb(223, 206, 146), rgb);
        fourToneFxArr[124] = new FourToneFx(new Rgb(20, 20, 20), new Rgb(48, 139, 152), new Rgb(229, 144, 232), rgb);
        fourToneFxArr[125] = new FourToneFx(new Rgb(25, 25, 27), new Rgb(99, 80, 76), new Rgb(221, 195, 140), rgb);
        fourToneFxArr[126] = new FourToneFx(new Rgb(30, 17, 31), new Rgb(12, 131, 110), new Rgb(216, 221, 141), rgb);
        // Index 127 = 114 + 13, the red step again under the gray fourth tone; it matches entries
        // 13, 49, 75 and 101 in its first three tones.
        fourToneFxArr[127] = new FourToneFx(new Rgb(51, 0, 0), new Rgb(102, 0, 0), new Rgb(255, 102, 102), rgb);
        fourToneFxArr[128] = new FourToneFx(new Rgb(51, 25, 0), new Rgb(102, 51, 0), new Rgb(255, 178, 102), rgb);
        fourToneFxArr[129] = new FourToneFx(new Rgb(51, 51, 0), new Rgb(102, 102, 0), new Rgb(255, 255, 102), rgb);
        fourToneFxArr[130] = new FourToneFx(new Rgb(25, 51, 0), new Rgb(51, 102, 0), new Rgb(178, 255, 102), rgb);
        fourToneFxArr[131] = new FourToneFx(new Rgb(0, 51, 0), new Rgb(0, 102, 0), new Rgb(102, 255, 102), rgb);
        fourToneFxArr[132] = new FourToneFx(new Rgb(0, 51, 25), new Rgb(0, 102, 51), new Rgb(102, 255, 178), rgb);
        fourToneFxArr[133] = new FourToneFx(new Rgb(0, 51, 51), new Rgb(0, 102, 102), new Rgb(102, 255, 255), rgb);
        fourToneFxArr[134] = new FourToneFx(new Rgb(0, 25, 51), new Rgb(0, 51, 102), new Rgb(102, 178, 255), rgb);
        fourToneFxArr[135] = new FourToneFx(new Rgb(0, 0, 51), new Rgb(0, 0, 102), new Rgb(102, 102, 255), rgb);
        fourToneFxArr[136] = new FourToneFx(new Rgb(25, 0, 51), new Rgb(51, 0, 102), new Rgb(178, 102, 255), rgb);
        fourToneFxArr[137] = new FourToneFx(new Rgb(51, 0, 51), new Rgb(102, 0, 102), new Rgb(255, 102, 255), rgb);
        fourToneFxArr[138] = new FourToneFx(new Rgb(51, 0, 25), new Rgb(102, 0, 51), new Rgb(255, 102, 178), rgb);
        fourToneFxArr[139] = new FourToneFx(new Rgb(0, 0, 0), new Rgb(32, 32, 132), new Rgb(192, 192, 192), rgb);
        // Assigned only after all 140 slots are filled, and class initialization finishes this
        // block before other code can read PALETTES, so readers find no empty slot.
        PALETTES = fourToneFxArr;
    }

    /**
     * No instances are created; the table is reached through the static field alone.
     */
    private Palettes() {
    }
}
