/*
 * An activity that shows marketplace listings. onCreate sets up edge-to-edge views and wires the
 * bottom navigation, swipe refresh and the listing adapter to handlers from app.ui3. It also
 * watches connectivity, then calls loadListings. When offline, loadListings shows the empty state;
 * otherwise it shows the progress bar and runs LoadListingsTask in the lifecycle scope, passing
 * the activity itself. markAsSold in the companion builds an UpdateListingRequest and runs
 * UpdateListingJob the same way. The network callback registered in onCreate is unregistered in
 * onDestroy.
 */
package com.mimeno

import app.ui4.ListingAdapter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui3.LoadListingsTask
import app.ui3.MarketplaceMenuHandler
import app.ui3.MarketplaceActionHandler
import app.ui3.ObserverWrapper
import app.ui3.UpdateListingJob
import com.mimeno.models.MarketplaceListing
import com.mimeno.models.UpdateListingRequest
import data.ContactRepository
import databinding.ActivityMarketplaceBinding
import kotlinx.coroutines.launch

class MarketplaceActivity : AppCompatActivity() {

    /**
     * binding and adapter are public lateinit and are set in onCreate before loadListings runs;
     * reading either earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMarketplaceBinding

    lateinit var adapter: ListingAdapter

    private var connectivityManager: ConnectivityManager? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Written by the network callback and once at the end of onCreate; loadListings and markAsSold
     * do not read it but query the system again through hasInternetConnection.
     */
    private var hasInternet = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The window draws behind the system bars, so the two inset listeners below pad the
        // toolbar and the list by hand.
        androidx.core.view.WindowCompat
            .setDecorFitsSystemWindows(window, false)

        // Turning off the light status bar appearance makes the status bar icons draw light.
        WindowInsetsControllerCompat(window, window.decorView)
            .isAppearanceLightStatusBars = false

        binding = ActivityMarketplaceBinding
            .inflate(layoutInflater)

        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.toolbar
        ) { v, insets ->

            val topInset =
                insets.getInsets(
                    WindowInsetsCompat.Type.statusBars()
                ).top

            v.updatePadding(top = topInset)

            insets
        }

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.recyclerView
        ) { v, insets ->

            val bottomInset =
                insets.getInsets(
                    WindowInsetsCompat.Type.navigationBars()
                ).bottom

            // updatePadding works in pixels, so the list's bottom padding is the navigation bar
            // height plus 100 px; for example, a 48 px bar gives 148 px.
            v.updatePadding(
                bottom = bottomInset + 100
            )

            insets
        }

        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The toolbar's up arrow simply finishes this activity.
        binding.toolbar
            .setNavigationOnClickListener {
                finish()
            }

        binding.bottomNavigation
            .setSelectedItemId(
                2131231198
            )

        binding.bottomNavigation
            .setOnItemSelectedListener(
                MarketplaceMenuHandler(this)
            )

        binding.recyclerView
            .layoutManager =
            LinearLayoutManager(this)

        // A missing userId reads as -1, which skips the profile observer below but is still passed
        // to the adapter.
        val prefs =
            getSharedPreferences(
                "KenAppPrefs",
                MODE_PRIVATE
            )

        val currentUserId =
            prefs.getInt("userId", -1)

        val contactRepository =
            ContactRepository(this)

        if (currentUserId != -1) {

            // The LiveData is observed with this activity as lifecycle owner, so updates stop once
            // the activity is destroyed.
            contactRepository
                .getUserById(
                    currentUserId
                )
                .observe(
                    this,
                    ObserverWrapper(
                        MarketplaceActionHandler(this, 0),
                        4
                    )
                )
        }

        // The adapter gets the user id and three MarketplaceActionHandler instances, told apart by
        // their second argument.
        adapter = ListingAdapter(
            currentUserId,

                MarketplaceActionHandler(this, 1),

                MarketplaceActionHandler(this, 2),

                MarketplaceActionHandler(this, 3)
        )

        binding.recyclerView
            .adapter = adapter

        // A separate MarketplaceMenuHandler instance serves as the refresh listener, as another
        // one does for bottom navigation.
        binding.swipeRefreshLayout
            .setOnRefreshListener(
                MarketplaceMenuHandler(this)
            )

        binding.swipeRefreshLayout
            .setColorSchemeResources(
                R.color.indicatorDefault
            )

        connectivityManager =
            getSystemService(
                CONNECTIVITY_SERVICE
            ) as ConnectivityManager

        val request =
            NetworkRequest.Builder()
                .addCapability(
                    NetworkCapabilities
                        .NET_CAPABILITY_INTERNET
                )
                .build()

        // ConnectivityManager calls these callbacks on a system thread, so hasInternet is written
        // through runOnUiThread.
        networkCallback =
            object : ConnectivityManager.NetworkCallback() {

                override fun onAvailable(network: Network) {
                    runOnUiThread {
                        hasInternet = true
                    }
                }

                override fun onLost(network: Network) {
                    runOnUiThread {
                        hasInternet = false
                    }
                }
            }

        connectivityManager
            ?.registerNetworkCallback(
                request,
                networkCallback!!
            )

        // The callback reports changes asynchronously, so the current state is also read directly
        // once.
        hasInternet =
            hasInternetConnection()

        loadListings()
    }

    /**
     * Unregisters the callback from onCreate, so the system stops holding this destroyed activity
     * and calling into it.
     */
    override fun onDestroy() {
        super.onDestroy()
        connectivityManager?.let {
            networkCallback?.let { callback ->
                it.unregisterNetworkCallback(callback)
            }
        }
    }

    /**
     * Queries the active network on every call, and also reassigns connectivityManager to the same
     * system service. It returns false when there is no active network or no capabilities for it.
     */
    fun hasInternetConnection(): Boolean {

        val manager =
            getSystemService(
                CONNECTIVITY_SERVICE
            ) as ConnectivityManager

        connectivityManager = manager

        val network =
            manager.activeNetwork
                ?: return false

        val capabilities =
            manager.getNetworkCapabilities(
                network
            )
                ?: return false

        return capabilities.hasCapability(
            NetworkCapabilities
                .NET_CAPABILITY_INTERNET
        )
    }

    /**
     * Offline, it shows the empty state and returns without retrying. Online, it hides the empty
     * state, shows the spinner and launches LoadListingsTask, which lifecycleScope cancels if the
     * activity is destroyed.
     */
    fun loadListings() {

        if (!hasInternetConnection()) {
            showEmptyState()
            return
        }

        binding.emptyState.visibility =
            View.GONE

        binding.progressBar.visibility =
            View.VISIBLE

        lifecycleScope.launch {

            LoadListingsTask(
                this@MarketplaceActivity
            ).load()
        }
    }

    fun showEmptyState() {

        binding.recyclerView.visibility =
            View.GONE

        binding.progressBar.visibility =
            View.GONE

        binding.emptyState.visibility =
            View.VISIBLE
    }

    companion object {

        const val DEFAULT_STATE = 0

        /**
         * Shows a toast and returns when offline. A null or blank buyer name is sent as "", and
         * the status is always "sold".
         */
        fun markAsSold(
            activity: MarketplaceActivity,
            listing: MarketplaceListing,
            buyerName: String?
        ) {

            if (!activity.hasInternetConnection()) {
                Toast.makeText(
                    activity,
                    "No internet connection",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            val safeBuyerName =
                if (buyerName.isNullOrBlank()) {
                    ""
                } else {
                    buyerName
                }

            val forcedStatus = "sold"

            val statusToSend =
                forcedStatus.takeIf {
                    it.isNotBlank()
                } ?: "sold"

            val request =
                UpdateListingRequest(
                    listingId = listing.id,
                    buyerName = safeBuyerName,
                    status = statusToSend
                )

            // The update runs in the activity's lifecycle scope, so it is cancelled if the
            // activity is destroyed before it finishes.
            activity.lifecycleScope.launch {
                UpdateListingJob(
                    activity,
                    request
                ).run()
            }
        }
    }
}
