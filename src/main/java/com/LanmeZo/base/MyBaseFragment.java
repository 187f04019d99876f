/*
 * Shared base class for fragments; it adds nothing to the AndroidX Fragment.
 */
package com.LanmeZo.base;

import androidx.fragment.app.Fragment;

public class MyBaseFragment extends Fragment {

}
