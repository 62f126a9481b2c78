package com.elnorio.luyinji.mine;

import com.elnorio.luyinji.AppTest;
import com.elnorio.luyinji.data.source.preference.LYJPreference;

/**
 * Helpers of the mine tab's tests.
 */
public abstract class MineTest extends AppTest {

    static LYJPreference pref() {
        return LYJPreference.Instance();
    }
}
