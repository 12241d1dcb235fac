package unnamed

/*
 * Out of the build: Snackbar code R8 inlined into ActivityCallback, kept as it stands; ActivityCallback
 * calls the Snackbar members instead.
 */

// Snackbar.setAction, inlined
                val button: Button = (controller.view.getChildAt(0) as SnackbarContentLayout).actionView

                // Empty action text hides the button (8 is View.GONE) and drops its listener, so
                // no stale action can fire.
                if (!TextUtils.isEmpty(text)) {
                    controller.hasAction = true
                    // 0 is View.VISIBLE.
                    button.setVisibility(0)

                    button.setText(text)
                    button.setOnClickListener(ClickForwarder(3, controller, clickListener))
                } else {
                    button.setVisibility(8)
                    button.setOnClickListener(null)
                    controller.hasAction = false
                }

// Snackbar.isShownOrQueued and the foreground check, inlined
                    val navController = activity.navController
                    val graphId: Int = navController.state.currentDestination()!!.graph.id
                    val controller2 = this.activity.noInternetSnackBar
                    val dataSource = WeatherDataSource.getInstance()
                    val target = controller2.managerCallback

                    synchronized(dataSource.lock) {
                        dataSource.isCurrentTarget(target)
                    }
                    ProcessLifecycleHolder.instance.registry.state.compareTo(LifecycleState.STARTED)
