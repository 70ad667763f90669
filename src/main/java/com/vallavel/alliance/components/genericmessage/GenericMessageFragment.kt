/*
 * Shows one configurable text message. onCreateView inflates the layout and caches the text view,
 * and onViewCreated then calls initComponent. handleConfigurationsChanged writes into that cached
 * lateinit view, so it must not run before onCreateView.
 */
package com.vallavel.alliance.components.genericmessage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vallavel.alliance.core.R
import com.vallavel.alliance.ui.fragments.base.SimpleComponentFragment

class GenericMessageFragment : SimpleComponentFragment(){

    lateinit var mGenericMessageTextView: TextView


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootViewGroup = inflater.inflate(R.layout.fragment_generic_message, container, false)

        mGenericMessageTextView = mRootViewGroup.findViewById(R.id.genericMessageTextView)

        return mRootViewGroup
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initComponent()
    }

    override fun handleConfigurationsChanged() {
        mConfigurations?.let {
            // A missing "message" entry or a null value leaves the current text as it is.
            it["message"]?.value?.let { msg ->
                mGenericMessageTextView.text = msg
            }

            // The colour is applied only when the entry is flagged as a colour; any other value is
            // ignored.
            it["message_text_color"]?.let { config ->
                if(config.isColor){
                    mGenericMessageTextView.setTextColor(config.colorValue)
                }
            }
        }
    }


    companion object {
        /**
         * Factory that attaches the given bundle as the fragment's arguments.
         */
        @JvmStatic
        fun create(args: Bundle): GenericMessageFragment {
            val fragment = GenericMessageFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
