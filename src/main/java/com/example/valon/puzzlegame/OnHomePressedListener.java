package com.example.valon.puzzlegame;

/**
 * Callbacks for presses and long presses of the HOME button.
 */
public interface OnHomePressedListener {

    public void onHomePressed(); // Will notice when user presses the HOME button

    public void onHomeLongPressed(); // Will notice when user keeps the HOME button pressed

}
