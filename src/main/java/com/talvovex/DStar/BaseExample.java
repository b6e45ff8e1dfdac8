package com.talvovex.DStar;

import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The project's base for its game activities: the engine's BaseGameActivity under the project's
 * name.
 */
public abstract class BaseExample extends BaseGameActivity {
}
