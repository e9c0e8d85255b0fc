/*
 * Empty marker type under which SlideCarouselViewModel keeps its listener fragment.
 */
package activation.onboarding;

public interface SlideNavigator {
}
