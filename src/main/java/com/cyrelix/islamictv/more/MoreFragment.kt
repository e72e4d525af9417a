/*
 * The More tab's screen: newInstance gives a fresh fragment with no arguments, and onCreateView
 * inflates fragment_more.
 */
package com.cyrelix.islamictv.more

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyrelix.islamictv.R

class MoreFragment : Fragment() {

    companion object {
        fun newInstance(): MoreFragment {
            return MoreFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_more, container, false)
    }
}
