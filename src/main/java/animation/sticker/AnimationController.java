/*
 * Turns the current AnimationSpec into a prepared indicator animation. animate() switches on the
 * ordinal of the spec's animation type. On first use it creates the matching animator in the
 * ViewModelHolder cache and reuses it on later calls. Each branch rebuilds value holders or its
 * AnimatorSet only when the inputs it compares have changed, then applies the duration and either
 * starts the animator or seeks it to the caller's progress. Callers fill animations, listener,
 * spec, progress and interactive before calling animate(), which stores the prepared animator in
 * animation.
 */
package animation.sticker;

import app.di3.ViewModelHolder;

import holders.VideoHolder;

import values.LinearCurve;
import values.NoSnapSlider;
import values.RangeState;
import values.StepCurve;
import values.ThemeSettings;
import values.TripleRange;

import animators.BaseAnimator;
import animators.ComboAnimator;
import animators.CoordinateAnimator;
import animators.FadeAnimator;
import animators.MultiPropertyAnimator;
import animators.SequenceAnimator;
import animators.SizeAnimator;
import animators.StepAnimator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.util2.CommonUtils;

import indicator.AnimationSpec;
import indicator.Orientation;

import listeners.UpdateListener;

import pager.PageLoader;

/**
 * Prepares the animator for the spec's animation type and either starts it or, when
 * {@link #interactive} is set, moves it to {@link #progress}.
 */
public final class AnimationController {
    /**
     * Per-type animator cache: each branch fills its own slot once, handing the new animator the
     * holder's listener rather than this.listener, and reuses it afterwards.
     */
    public ViewModelHolder animations;
    /**
     * Only ordinal 0 calls this listener, passing null; the animating branches do not touch it.
     */
    public PageLoader listener;
    /**
     * Animator prepared by the latest animate() call; ordinal 0 and unknown ordinals leave it as
     * it was.
     */
    public BaseAnimator animation;
    public AnimationSpec spec;
    /**
     * Read only when interactive is true. Branches 4, 7 and 8 multiply it by the animator's
     * duration, so 0.5 with 300 ms seeks to 150 ms. The other branches hand it to the animator's
     * own setProgress or applyProgress.
     */
    public float progress;
    /**
     * Chooses seeking over start(). The from/to position pair is chosen separately, by
     * spec.interactiveAnimation.
     */
    public boolean interactive;

    /**
     * Every case returns after storing its animator, and ordinals above 9 fall to the empty
     * default.
     */
    public final void animate() {
        ViewModelHolder holder = this.animations;
        AnimationSpec animationSpec = this.spec;
        switch (animationSpec.getAnimationType().ordinal()) {
            case 0:
                // No animator is prepared for ordinal 0; the listener alone is told, with null.
                this.listener.onValueUpdated(null);
                return;
            case 1:
                // The selected color is stored as the end value and the unselected color as the
                // start value.
                int colorEnd = animationSpec.selectedColor;
                int colorStart = animationSpec.unselectedColor;
                long colorDuration = animationSpec.animationDuration;
                if (holder.colorAnimator == null) {
                    holder.colorAnimator = new CoordinateAnimator((PageLoader) holder.listener);
                }
                CoordinateAnimator colorAnimator = (CoordinateAnimator) holder.colorAnimator;
                // Holders are replaced only when the animator exists and either color differs from
                // the stored pair. Otherwise the holders already on it are kept as they are.
                if (colorAnimator.animator != null && (colorAnimator.startValue != colorStart || colorAnimator.endValue != colorEnd)) {
                    colorAnimator.startValue = colorStart;
                    colorAnimator.endValue = colorEnd;
                    PropertyValuesHolder colorStartHolder = colorAnimator.createColorHolder(false);
                    PropertyValuesHolder colorEndHolder = colorAnimator.createColorHolder(true);
                    ((ValueAnimator) colorAnimator.animator).setValues(colorStartHolder, colorEndHolder);
                }
                // The duration is applied on every call, whether or not the holders were rebuilt.
                colorAnimator.setDuration(colorDuration);
                if (this.interactive) {
                    colorAnimator.setProgress(this.progress);
                } else {
                    colorAnimator.start();
                }
                this.animation = colorAnimator;
                return;
            case 2:
                int sizeColorEnd = animationSpec.selectedColor;
                int sizeColorStart = animationSpec.unselectedColor;
                int sizeRadius = animationSpec.radius;
                float sizeScaleFactor = animationSpec.scaleFactor;
                long sizeDuration = animationSpec.animationDuration;
                if (holder.sizeAnimator == null) {
                    holder.sizeAnimator = new SizeAnimator((PageLoader) holder.listener);
                }
                SizeAnimator sizeAnimator = (SizeAnimator) holder.sizeAnimator;
                // Unlike the color branch, this branch passes colors, radius and scale factor to
                // configure() on every call, with no change check here.
                sizeAnimator.configure(sizeColorStart, sizeColorEnd, sizeRadius, sizeScaleFactor);
                sizeAnimator.setDuration(sizeDuration);
                if (this.interactive) {
                    sizeAnimator.setProgress(this.progress);
                } else {
                    sizeAnimator.start();
                }
                this.animation = sizeAnimator;
                return;
            case 3:
                // With an interactive spec the move runs from the selected to the selecting
                // position; otherwise it runs from the last-selected to the selected position.
                // Example: last-selected 1 and selected 3, not interactive, give from 1 and to 3.
                int sequenceFrom = animationSpec.interactiveAnimation ? animationSpec.selectedPosition : animationSpec.lastSelectedPosition;
                int sequenceTo = animationSpec.interactiveAnimation ? animationSpec.selectingPosition : animationSpec.selectedPosition;
                // Both positions go through the same helper, so any change of position shows up as
                // a coordinate change in the check below.
                int sequenceFromCoordinate = CommonUtils.computeSegmentWidth(animationSpec, sequenceFrom);
                int sequenceToCoordinate = CommonUtils.computeSegmentWidth(animationSpec, sequenceTo);
                int sequenceRadius = animationSpec.radius;
                long sequenceDuration = animationSpec.animationDuration;
                if (holder.sequenceAnimator == null) {
                    holder.sequenceAnimator = new SequenceAnimator((PageLoader) holder.listener);
                }
                SequenceAnimator sequenceAnimator = (SequenceAnimator) holder.sequenceAnimator;
                // Forward only when the target position is greater; equal positions count as not
                // forward.
                boolean sequenceForward = sequenceTo > sequenceFrom;
                RangeState rangeState = sequenceAnimator.range;
                // The set is rebuilt only when either coordinate, the radius or the direction
                // changed. Otherwise the existing set is reused and only seeked or restarted.
                if (sequenceAnimator.fromCoordinate != sequenceFromCoordinate || sequenceAnimator.toCoordinate != sequenceToCoordinate || sequenceAnimator.radius != sequenceRadius || sequenceAnimator.forward != sequenceForward) {
                    // A new set is created instead of adding to the old one, which would otherwise
                    // keep its earlier children next to the new ones.
                    sequenceAnimator.animator = new AnimatorSet();
                    ((AnimatorSet) sequenceAnimator.animator).setInterpolator(new AccelerateDecelerateInterpolator());
                    sequenceAnimator.fromCoordinate = sequenceFromCoordinate;
                    sequenceAnimator.toCoordinate = sequenceToCoordinate;
                    sequenceAnimator.radius = sequenceRadius;
                    sequenceAnimator.forward = sequenceForward;
                    // The shared range starts as the from coordinate plus or minus the radius:
                    // coordinate 40 with radius 8 gives 32 to 48.
                    rangeState.start = sequenceFromCoordinate - sequenceRadius;
                    rangeState.end = sequenceFromCoordinate + sequenceRadius;
                    VideoHolder sequenceCoordinates = sequenceAnimator.createCoordinates(sequenceForward);
                    // Each step gets half of the animator's stored duration. With 300 ms, two 150
                    // ms animators are played one after the other.
                    long halfSequenceDuration = sequenceAnimator.duration / 2;
                    // Both steps receive the same range object; the second differs by its end
                    // coordinate pair and the true flag.
                    ValueAnimator sequenceStartAnimator = sequenceAnimator.createAnimator(sequenceCoordinates.startFrom, sequenceCoordinates.startTo, halfSequenceDuration, false, rangeState);
                    ValueAnimator sequenceEndAnimator = sequenceAnimator.createAnimator(sequenceCoordinates.endFrom, sequenceCoordinates.endTo, halfSequenceDuration, true, rangeState);
                    ((AnimatorSet) sequenceAnimator.animator).playSequentially(sequenceStartAnimator, sequenceEndAnimator);
                }
                sequenceAnimator.setDuration(sequenceDuration);
                if (this.interactive) {
                    sequenceAnimator.setProgress(this.progress);
                } else {
                    sequenceAnimator.start();
                }
                this.animation = sequenceAnimator;
                return;
            // Coordinate-only move: a single int holder runs between the two computed coordinates.
            case 4:
                int coordinateFrom = animationSpec.interactiveAnimation ? animationSpec.selectedPosition : animationSpec.lastSelectedPosition;
                int coordinateTo = animationSpec.interactiveAnimation ? animationSpec.selectingPosition : animationSpec.selectedPosition;
                int coordinateFromValue = CommonUtils.computeSegmentWidth(animationSpec, coordinateFrom);
                int coordinateToValue = CommonUtils.computeSegmentWidth(animationSpec, coordinateTo);
                long coordinateDuration = animationSpec.animationDuration;
                if (holder.coordinateAnimator == null) {
                    // Start and end begin at -1, so on the first pass any coordinate other than -1
                    // counts as a change.
                    CoordinateAnimator newCoordinateAnimator = new CoordinateAnimator((PageLoader) holder.listener, 1);
                    newCoordinateAnimator.startValue = -1;
                    newCoordinateAnimator.endValue = -1;
                    newCoordinateAnimator.value = new ThemeSettings();
                    holder.coordinateAnimator = newCoordinateAnimator;
                }
                CoordinateAnimator coordinateAnimator = (CoordinateAnimator) holder.coordinateAnimator;
                if (coordinateAnimator.animator != null && (coordinateAnimator.startValue != coordinateFromValue || coordinateAnimator.endValue != coordinateToValue)) {
                    coordinateAnimator.startValue = coordinateFromValue;
                    coordinateAnimator.endValue = coordinateToValue;
                    PropertyValuesHolder coordinateHolder = PropertyValuesHolder.ofInt("ANIMATION_COORDINATE", coordinateFromValue, coordinateToValue);
                    // IntEvaluator interpolates the int coordinate linearly in the animator's
                    // fraction.
                    coordinateHolder.setEvaluator(new IntEvaluator());
                    ((ValueAnimator) coordinateAnimator.animator).setValues(coordinateHolder);
                }
                coordinateAnimator.setDuration(coordinateDuration);
                if (this.interactive) {
                    float coordinateProgress = this.progress;
                    Animator coordinateValueAnimator = coordinateAnimator.animator;
                    if (coordinateValueAnimator != null) {
                        // Seeks by play time instead of starting: progress 0.4 with a 250 ms
                        // duration gives 100 ms.
                        long coordinatePlayTime = (long) (coordinateProgress * coordinateAnimator.duration);
                        // An animator with no holders is not seeked, because ValueAnimator needs
                        // its values to compute a frame.
                        if (((ValueAnimator) coordinateValueAnimator).getValues() != null
                                && ((ValueAnimator) coordinateAnimator.animator).getValues().length > 0) {
                            ((ValueAnimator) coordinateAnimator.animator).setCurrentPlayTime(coordinatePlayTime);
                        }
                    }
                } else {
                    coordinateAnimator.start();
                }
                this.animation = coordinateAnimator;
                return;
            case 5:
                // Color, radius and stroke are animated together on one ValueAnimator, each by a
                // start holder and an end holder.
                int multiColorEnd = animationSpec.selectedColor;
                int multiColorStart = animationSpec.unselectedColor;
                int multiRadius = animationSpec.radius;
                int multiStroke = animationSpec.stroke;
                long multiDuration = animationSpec.animationDuration;
                if (holder.multiPropertyAnimator == null) {
                    MultiPropertyAnimator newMultiPropertyAnimator = new MultiPropertyAnimator((PageLoader) holder.listener);
                    newMultiPropertyAnimator.fillValue = new NoSnapSlider();
                    holder.multiPropertyAnimator = newMultiPropertyAnimator;
                }
                MultiPropertyAnimator multiPropertyAnimator = (MultiPropertyAnimator) holder.multiPropertyAnimator;
                // A change in any one of the four inputs replaces all six holders at once.
                if (multiPropertyAnimator.animator != null && (multiPropertyAnimator.startValue != multiColorStart || multiPropertyAnimator.endValue != multiColorEnd || multiPropertyAnimator.radius != multiRadius || multiPropertyAnimator.stroke != multiStroke)) {
                    multiPropertyAnimator.startValue = multiColorStart;
                    multiPropertyAnimator.endValue = multiColorEnd;
                    multiPropertyAnimator.radius = multiRadius;
                    multiPropertyAnimator.stroke = multiStroke;
                    PropertyValuesHolder multiColorStartHolder = multiPropertyAnimator.createColorHolder(false);
                    PropertyValuesHolder multiColorEndHolder = multiPropertyAnimator.createColorHolder(true);
                    PropertyValuesHolder radiusStartHolder = multiPropertyAnimator.createRadiusHolder(false);
                    PropertyValuesHolder radiusEndHolder = multiPropertyAnimator.createRadiusHolder(true);
                    PropertyValuesHolder strokeStartHolder = multiPropertyAnimator.createStrokeHolder(false);
                    PropertyValuesHolder strokeEndHolder = multiPropertyAnimator.createStrokeHolder(true);
                    ((ValueAnimator) multiPropertyAnimator.animator).setValues(multiColorStartHolder, multiColorEndHolder, radiusStartHolder, radiusEndHolder, strokeStartHolder, strokeEndHolder);
                }
                multiPropertyAnimator.setDuration(multiDuration);
                if (this.interactive) {
                    multiPropertyAnimator.setProgress(this.progress);
                } else {
                    multiPropertyAnimator.start();
                }
                this.animation = multiPropertyAnimator;
                return;
            case 6:
                // Positions, coordinates and direction are chosen as in the sequence branch.
                int comboFrom = animationSpec.interactiveAnimation ? animationSpec.selectedPosition : animationSpec.lastSelectedPosition;
                int comboTo = animationSpec.interactiveAnimation ? animationSpec.selectingPosition : animationSpec.selectedPosition;
                int comboFromCoordinate = CommonUtils.computeSegmentWidth(animationSpec, comboFrom);
                int comboToCoordinate = CommonUtils.computeSegmentWidth(animationSpec, comboTo);
                int comboRadius = animationSpec.radius;
                long comboDuration = animationSpec.animationDuration;
                if (holder.comboAnimator == null) {
                    ComboAnimator newComboAnimator = new ComboAnimator((PageLoader) holder.listener);
                    newComboAnimator.sizedRange = new TripleRange();
                    holder.comboAnimator = newComboAnimator;
                }
                ComboAnimator comboAnimator = (ComboAnimator) holder.comboAnimator;
                boolean comboForward = comboTo > comboFrom;
                // Rebuilt under the same four-way comparison as the sequence branch; unchanged
                // inputs keep the existing set.
                if (comboAnimator.fromCoordinate != comboFromCoordinate || comboAnimator.toCoordinate != comboToCoordinate || comboAnimator.radius != comboRadius || comboAnimator.forward != comboForward) {
                    comboAnimator.animator = new AnimatorSet();
                    ((AnimatorSet) comboAnimator.animator).setInterpolator(new AccelerateDecelerateInterpolator());
                    comboAnimator.fromCoordinate = comboFromCoordinate;
                    comboAnimator.toCoordinate = comboToCoordinate;
                    comboAnimator.radius = comboRadius;
                    comboAnimator.forward = comboForward;
                    // Example with radius 10: the range spans the from coordinate plus or minus 10
                    // with size 20. The shrink animator runs from 20 to 10 and the grow animator
                    // from 10 to 20.
                    int doubleRadius = comboRadius * 2;
                    int[] shrinkValues = new int[2];
                    int[] growValues = new int[2];
                    comboAnimator.sizedRange.start = comboFromCoordinate - comboRadius;
                    comboAnimator.sizedRange.end = comboFromCoordinate + comboRadius;
                    comboAnimator.sizedRange.size = doubleRadius;
                    shrinkValues[0] = doubleRadius;
                    shrinkValues[1] = comboRadius;
                    VideoHolder comboCoordinates = comboAnimator.createCoordinates(comboForward);
                    // Timing for a 400 ms duration: the start move runs 0–320 ms and the end move
                    // 80–400 ms (0.8 length, 0.2 delay), shrink runs 0–200 ms and grow 200–400 ms.
                    // Because all four are added with playTogether, the start delays alone set
                    // their order.
                    long halfComboDuration = (long) (comboAnimator.duration * 0.5d);
                    ValueAnimator comboStartAnimator = comboAnimator.createAnimator(comboCoordinates.startFrom, comboCoordinates.startTo, (long) (comboAnimator.duration * 0.8d), false, comboAnimator.sizedRange);
                    ValueAnimator comboEndAnimator = comboAnimator.createAnimator(comboCoordinates.endFrom, comboCoordinates.endTo, (long) (comboAnimator.duration * 0.8d), true, comboAnimator.sizedRange);
                    comboEndAnimator.setStartDelay((long) (comboAnimator.duration * 0.2d));
                    growValues[0] = comboRadius;
                    growValues[1] = doubleRadius;
                    ValueAnimator shrinkAnimator = ValueAnimator.ofInt(shrinkValues);
                    shrinkAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    shrinkAnimator.setDuration(halfComboDuration);
                    shrinkAnimator.addUpdateListener(new UpdateListener(comboAnimator, 8));
                    ValueAnimator growAnimator = ValueAnimator.ofInt(growValues);
                    growAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    growAnimator.setDuration(halfComboDuration);
                    growAnimator.addUpdateListener(new UpdateListener(comboAnimator, 8));
                    growAnimator.setStartDelay(halfComboDuration);
                    ((AnimatorSet) comboAnimator.animator).playTogether(comboStartAnimator, comboEndAnimator, shrinkAnimator, growAnimator);
                }
                comboAnimator.setDuration(comboDuration);
                if (this.interactive) {
                    // Interactive seeking here goes through applyProgress rather than setProgress.
                    comboAnimator.applyProgress(this.progress);
                } else {
                    comboAnimator.start();
                }
                this.animation = comboAnimator;
                return;
            case 7:
                int stepFrom = animationSpec.interactiveAnimation ? animationSpec.selectedPosition : animationSpec.lastSelectedPosition;
                int stepTo = animationSpec.interactiveAnimation ? animationSpec.selectingPosition : animationSpec.selectedPosition;
                int stepFromCoordinate = CommonUtils.computeSegmentWidth(animationSpec, stepFrom);
                int stepToCoordinate = CommonUtils.computeSegmentWidth(animationSpec, stepTo);
                // The extent is the width for a horizontal orientation and the height otherwise.
                int stepExtent = animationSpec.width;
                int stepHeight = animationSpec.height;
                if (animationSpec.getOrientation() != Orientation.HORIZONTAL) {
                    stepExtent = stepHeight;
                }
                int stepRadius = animationSpec.radius;
                // Example: radius 6 and extent 20 give offsets 38 and 26. The radius then animates
                // from 6 to (int)(6 / 1.5) = 4 and back.
                int stepFromOffset = (stepRadius * 3) + stepExtent;
                int stepToOffset = stepExtent + stepRadius;
                long stepDuration = animationSpec.animationDuration;
                if (holder.stepAnimator == null) {
                    StepAnimator newStepAnimator = new StepAnimator((PageLoader) holder.listener);
                    newStepAnimator.curve = new StepCurve();
                    holder.stepAnimator = newStepAnimator;
                }
                StepAnimator stepAnimator = (StepAnimator) holder.stepAnimator;
                // The duration is set before the rebuild check, and the child durations below are
                // read from the animator's duration field.
                stepAnimator.setDuration(stepDuration);
                // Direction is not compared here; the offsets and radius are, since they depend on
                // the spec's size and orientation.
                if (stepAnimator.fromCoordinate != stepFromCoordinate || stepAnimator.toCoordinate != stepToCoordinate || stepAnimator.fromOffset != stepFromOffset || stepAnimator.toOffset != stepToOffset || stepAnimator.radius != stepRadius) {
                    stepAnimator.animator = new AnimatorSet();
                    ((AnimatorSet) stepAnimator.animator).setInterpolator(new AccelerateDecelerateInterpolator());
                    stepAnimator.fromCoordinate = stepFromCoordinate;
                    stepAnimator.toCoordinate = stepToCoordinate;
                    stepAnimator.fromOffset = stepFromOffset;
                    stepAnimator.toOffset = stepToOffset;
                    stepAnimator.radius = stepRadius;
                    long fullStepDuration = stepAnimator.duration;
                    // The offset out, the radius shrink and the full-length move start together,
                    // and the offset back and radius restore follow the offset. Each of these four
                    // lasts half the duration. With 300 ms: the move runs 0–300, offset and radius
                    // 0–150, then offset back and radius back 150–300.
                    ValueAnimator moveAnimator = stepAnimator.createStepAnimator(stepFromCoordinate, stepToCoordinate, 1, fullStepDuration);
                    ValueAnimator offsetAnimator = stepAnimator.createStepAnimator(stepFromOffset, stepToOffset, 2, fullStepDuration / 2);
                    long halfStepDuration = fullStepDuration / 2;
                    ValueAnimator radiusAnimator = stepAnimator.createStepAnimator(stepRadius, (int) (stepRadius / 1.5d), 3, halfStepDuration);
                    ValueAnimator offsetBackAnimator = stepAnimator.createStepAnimator(stepToOffset, stepFromOffset, 2, halfStepDuration);
                    ValueAnimator radiusBackAnimator = stepAnimator.createStepAnimator((int) (stepRadius / 1.5d), stepRadius, 3, halfStepDuration);
                    ((AnimatorSet) stepAnimator.animator).play(offsetAnimator).with(radiusAnimator).with(moveAnimator).before(offsetBackAnimator).before(radiusBackAnimator);
                }
                if (this.interactive) {
                    float stepProgress = this.progress;
                    Animator stepAnimatorSet = stepAnimator.animator;
                    if (stepAnimatorSet != null) {
                        // Manual seek over the children: play time is progress times duration, so
                        // 0.75 with 300 ms gives 225 ms.
                        long stepPlayTime = (long) (stepProgress * stepAnimator.duration);
                        // Shifts later children: it is raised once a child as long as the whole
                        // animation has been seeked.
                        boolean pastFirst = false;
                        for (Animator child : ((AnimatorSet) stepAnimatorSet).getChildAnimations()) {
                            ValueAnimator childAnimator = (ValueAnimator) child;
                            long childDuration = childAnimator.getDuration();
                            // After the flag is set, a child gets the play time minus its own
                            // duration, so a 150 ms child at 225 ms gets 75 ms. Before the flag,
                            // children get the raw play time.
                            long childPlayTime = pastFirst ? stepPlayTime - childDuration : stepPlayTime;
                            // A negative play time leaves the child untouched. A larger one is
                            // clamped to the child's length, so a 150 ms child seeked before the
                            // flag at 225 ms sits at its end.
                            if (childPlayTime >= 0) {
                                if (childPlayTime >= childDuration) {
                                    childPlayTime = childDuration;
                                }
                                // Children without value holders are skipped, as in the
                                // single-animator branches.
                                if (childAnimator.getValues() != null && childAnimator.getValues().length > 0) {
                                    childAnimator.setCurrentPlayTime(childPlayTime);
                                }
                                if (!pastFirst && childDuration >= stepAnimator.duration) {
                                    pastFirst = true;
                                }
                            }
                        }
                    }
                } else {
                    stepAnimator.start();
                }
                this.animation = stepAnimator;
                return;
            case 8:
                int reverseFrom = animationSpec.interactiveAnimation ? animationSpec.selectedPosition : animationSpec.lastSelectedPosition;
                // Positions and coordinates are chosen as in the other move branches; direction
                // plays no part here.
                int reverseTo = animationSpec.interactiveAnimation ? animationSpec.selectingPosition : animationSpec.selectedPosition;
                int reverseFromCoordinate = CommonUtils.computeSegmentWidth(animationSpec, reverseFrom);
                int reverseToCoordinate = CommonUtils.computeSegmentWidth(animationSpec, reverseTo);
                long reverseDuration = animationSpec.animationDuration;
                if (holder.reverseCoordinateAnimator == null) {
                    // Starts at -1 for the same reason as the coordinate branch, but with its own
                    // cached slot and LinearCurve value.
                    CoordinateAnimator newReverseAnimator = new CoordinateAnimator((PageLoader) holder.listener, 2);
                    newReverseAnimator.startValue = -1;
                    newReverseAnimator.endValue = -1;
                    newReverseAnimator.value = new LinearCurve();
                    holder.reverseCoordinateAnimator = newReverseAnimator;
                }
                CoordinateAnimator reverseAnimator = (CoordinateAnimator) holder.reverseCoordinateAnimator;
                if (reverseAnimator.animator != null && (reverseAnimator.startValue != reverseFromCoordinate || reverseAnimator.endValue != reverseToCoordinate)) {
                    reverseAnimator.startValue = reverseFromCoordinate;
                    reverseAnimator.endValue = reverseToCoordinate;
                    PropertyValuesHolder forwardHolder = PropertyValuesHolder.ofInt("ANIMATION_COORDINATE", reverseFromCoordinate, reverseToCoordinate);
                    forwardHolder.setEvaluator(new IntEvaluator());
                    // The forward holder runs from→to and the reverse holder to→from on the same
                    // animator: coordinates 20 and 80 give 20→80 and 80→20.
                    PropertyValuesHolder reverseHolder = PropertyValuesHolder.ofInt("ANIMATION_COORDINATE_REVERSE", reverseToCoordinate, reverseFromCoordinate);
                    reverseHolder.setEvaluator(new IntEvaluator());
                    ((ValueAnimator) reverseAnimator.animator).setValues(forwardHolder, reverseHolder);
                }
                reverseAnimator.setDuration(reverseDuration);
                if (this.interactive) {
                    float reverseProgress = this.progress;
                    Animator reverseValueAnimator = reverseAnimator.animator;
                    if (reverseValueAnimator != null) {
                        // Seeked like the coordinate branch: progress times duration, skipped when
                        // the animator has no holders.
                        long reversePlayTime = (long) (reverseProgress * reverseAnimator.duration);
                        if (((ValueAnimator) reverseValueAnimator).getValues() != null && ((ValueAnimator) reverseAnimator.animator).getValues().length > 0) {
                            ((ValueAnimator) reverseAnimator.animator).setCurrentPlayTime(reversePlayTime);
                        }
                    }
                } else {
                    reverseAnimator.start();
                }
                this.animation = reverseAnimator;
                return;
            case 9:
                int fadeColorEnd = animationSpec.selectedColor;
                int fadeColorStart = animationSpec.unselectedColor;
                int fadeRadius = animationSpec.radius;
                float fadeScaleFactor = animationSpec.scaleFactor;
                long fadeDuration = animationSpec.animationDuration;
                if (holder.fadeAnimator == null) {
                    holder.fadeAnimator = new FadeAnimator((PageLoader) holder.listener);
                }
                FadeAnimator fadeAnimator = (FadeAnimator) holder.fadeAnimator;
                // As in the size branch, configure() receives colors, radius and scale factor on
                // every call.
                fadeAnimator.configure(fadeColorStart, fadeColorEnd, fadeRadius, fadeScaleFactor);
                fadeAnimator.setDuration(fadeDuration);
                if (this.interactive) {
                    fadeAnimator.setProgress(this.progress);
                } else {
                    fadeAnimator.start();
                }
                this.animation = fadeAnimator;
                return;
            default:
                // Ordinals past 9 prepare nothing and leave animation unchanged.
                return;
        }
    }
}
