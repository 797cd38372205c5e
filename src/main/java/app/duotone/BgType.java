package app.duotone;

/**
 * The backgrounds behind the duotone selfie, in the order the pipeline draws them by ordinal: the selfie itself,
 * solids (white, black, the light colour, its mixes with the dark one, the dark colour), then gradients and stepped
 * gradients between the light (L), mid (M) and dark (D) colours in the four directions 0..3.
 */
public enum BgType {
    SELFIE, WHITE, BLACK, LIGHT, LIGHT_MIX, MID,
    DARK_MIX, DARK, GRADIENT_LD_0, GRADIENT_LM_0, GRADIENT_MD_0, GRADIENT_DL_0,
    GRADIENT_ML_0, GRADIENT_DM_0, GRADIENT_LD_1, GRADIENT_LM_1, GRADIENT_MD_1, GRADIENT_DL_1,
    GRADIENT_ML_1, GRADIENT_DM_1, GRADIENT_DL_2, GRADIENT_ML_2, GRADIENT_DM_2, GRADIENT_LD_2,
    GRADIENT_LM_2, GRADIENT_MD_2, GRADIENT_DL_3, GRADIENT_ML_3, GRADIENT_DM_3, GRADIENT_LD_3,
    GRADIENT_LM_3, GRADIENT_MD_3, STEPPED_LD_0, STEPPED_LM_0, STEPPED_MD_0, STEPPED_DL_0,
    STEPPED_ML_0, STEPPED_DM_0, STEPPED_LD_1, STEPPED_LM_1, STEPPED_MD_1, STEPPED_DL_1,
    STEPPED_ML_1, STEPPED_DM_1, STEPPED_DL_2, STEPPED_ML_2, STEPPED_DM_2, STEPPED_LD_2,
    STEPPED_LM_2, STEPPED_MD_2, STEPPED_DL_3, STEPPED_ML_3, STEPPED_DM_3, STEPPED_LD_3,
    STEPPED_LM_3, STEPPED_MD_3
}
