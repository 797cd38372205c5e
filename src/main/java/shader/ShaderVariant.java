package shader;

/**
 * The test patterns of PatternShader; the ordinal picks the pattern's source, so the order follows its cases.
 */
public enum ShaderVariant {
    CIRCLE,
    SEMI_CIRCLE_RIGHT,
    SEMI_CIRCLE_LEFT,
    QUADRANT2C,
    TRIPLE_HORIZONTAL_SPLIT,
    TRIPLE_VERTICAL_SPLIT,
    VERTICAL_BARS,
    HORIZONTAL_BARS,
    CHECK_BOARD,
    HORIZONTAL_SPLIT,
    VERTICAL_SPLIT,
    CIRCLE_WITH_HSPLIT,
    RINGS,
    DIAG_1,
    DIAG_2,
    DIAG_VERTICAL_3,
    DIAG_HORIZONTAL_3,
    SEMICIRCLE_LEFT_3,
    SEMICIRCLE_RIGHT_3,
    SEMICIRCLE_TOPLEFT_3,
    SEMICIRCLE_BOTTOMRIGHT_3,
    HEART
}
