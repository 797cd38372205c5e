/*
 * Lists six feature kinds as plain enum constants with no data or behavior.
 */
package vision.features;

public enum FeatureType {
    FACE_DETECTION,
    SMART_REPLY,
    TRANSLATE,
    ENTITY_EXTRACTION,
    TOXICITY_DETECTION,
    IMAGE_CAPTIONING;
}
