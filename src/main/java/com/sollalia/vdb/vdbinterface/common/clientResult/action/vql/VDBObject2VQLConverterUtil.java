/*
 * Maps value-object classes to the converter classes that turn them into VQL statements, and
 * offers helpers used while generating VQL. A static initializer loads every converter named in
 * the mapping table by reflection into a shared map; this is the only place the map is written.
 * toVQL looks up the handler for the object's runtime class, walking up its superclasses if
 * needed, creates a new handler, and delegates the conversion to it. If the handler added
 * properties, toVQL can also put a marker comment first. The list and string overloads join the
 * results, and the other helpers build CHOWN and LAYOUT statements, prune repeated view
 * statements, and read boolean export flags from an options map.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.action.vql;

import com.sollalia.util.Pair;
import com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.util.UtilConverter;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.ElementPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.InvalidVDBObjectException;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VQLPropertiesVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.BoundsVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 *
 * Utility class for managing VQL generator objects.
 *
 *
 */
public class VDBObject2VQLConverterUtil {

	private static final Logger logger = Logger.getLogger(VDBObject2VQLConverterUtil.class);

    /**
     * Raw map from a fully qualified value-object class name, as returned by Class.getName(), to
     * its loaded converter class. The static initializer fills it once during class
     * initialization, and only toVQL reads it afterwards.
     */
    private static Map <String, Class <VDBObject2VQLConverter>> handlerClasses = new HashMap();
    
    
    /**
     * Each row pairs a value-object class name (index 0) with a converter class name (index 1).
     * Several value objects share one converter; for example, the wrapper and data-source objects
     * of the same kind map to the same handler. Both names are plain strings resolved at runtime,
     * so a converter that fails to load only disables its own rows.
     */
    private static final String handlerMappings[][] = {
		new String [] {
			"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.JDBCWrapperVO",
			"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.jdbc.JDBCObject2VQL"
		},
		new String [] {
				"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.JDBCDataSourceVO",
				"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.jdbc.JDBCObject2VQL"
		},
		new String [] {
			"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.ODBCWrapperVO",
			"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.odbc.ODBCObject2VQL"
		},
		new String [] {
				"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.ODBCDataSourceVO",
				"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.odbc.ODBCObject2VQL"
		},
		new String [] {
			"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.WSWrapperVO",
			"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.ws.WSObject2VQL"
		},
		new String [] {
				"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.WSDataSourceVO",
				"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.ws.WSObject2VQL"
		},
		new String [] {
				"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.ARNDataSourceVO",
				"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.arn.ARNObject2VQL"
		},
		new String [] {
				"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.GSDataSourceVO",
				"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.gs.GSObject2VQL"
		},
			new String [] {
					"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.ARNWrapperVO",
					"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.arn.ARNObject2VQL"
			},
			new String [] {
					"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.GSWrapperVO",
					"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.gs.GSObject2VQL"
			},
			new String [] {
					"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.XMLWrapperVO",
					"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.xml.XMLObject2VQL"
			},
			new String [] {
					"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.JSONWrapperVO",
					"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.json.JSONObject2VQL"
			},
		new String [] {
			"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.LDAPWrapperVO",
			"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.ldap.LDAPObject2VQL"
		}, 
		new String [] {
				"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.XMLDataSourceVO",
				"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.xml.XMLObject2VQL"
		},
	    new String [] {
	            "com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.SAPERPDataSourceVO",
	            "com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.saperp.SAPERPObject2VQL"
	    },
	        new String [] {
					"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.SAPERPWrapperVO",
					"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.saperp.SAPERPObject2VQL"
			 },
		new String [] {
	            "com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.SAPBWBapiDataSourceVO",
	            "com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.sapbwbapi.SAPBWBapiObject2VQL"
		},
			new String [] {
					"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.SAPBWBapiWrapperVO",
					"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.sapbwbapi.SAPBWBapiObject2VQL"
			},
	    new String [] {
				"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.SAPBWDataSourceVO",
				"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.sapbw.SAPBWObject2VQL"
		},
		    new String [] {
					"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.SAPBWWrapperVO",
					"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.sapbw.SAPBWObject2VQL"
			 },
		    new String [] {
		            "com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.OLAPDataSourceVO",
		            "com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.olap.OLAPObject2VQL"
		    },
		    new String [] {
		            "com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.OLAPWrapperVO",
		            "com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.olap.OLAPObject2VQL"
		    },
	    new String [] {
				"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.EssbaseDataSourceVO",
				"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.essbase.EssbaseObject2VQL"
		},
			new String [] {
					"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.EssbaseWrapperVO",
					"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.essbase.EssbaseObject2VQL"
			},
			new String [] {
					"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.JSONDataSourceVO",
					"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.json.JSONObject2VQL"
			},
		    new String [] {
	            "com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.DFWrapperVO",
	            "com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.df.DFObject2VQL"
	    },
			new String [] {
					"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.DFDataSourceVO",
					"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.df.DFObject2VQL"
			},
		new String [] {
			"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.MyWrapperVO",
			"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.my.MyObject2VQL"
		},
		new String [] {
				"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.MyDataSourceVO",
				"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.my.MyObject2VQL"
		},
		new String [] {
				"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.datasource.LDAPDataSourceVO",
				"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.ldap.LDAPObject2VQL"
		}, 
		new String [] {
				"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.LDAPWrapperVO",
				"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.ldap.LDAPObject2VQL"
		}, 
		new String [] {
			"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.HTMLWrapperVO",
			"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.html.HTMLObject2VQL"
		},
		new String [] {
				"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.ArrayVO",
				"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.type.Type2VQLConverter"
		},
		new String [] {
				"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.PreconditionVO",
				"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.type.Type2VQLConverter"
		},	
		new String [] {
				"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.type.RegisterVO",
				"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.type.Type2VQLConverter"
		},
		new String [] {
				"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.BaseViewVO",
				"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.view.BaseView2VQLConverter"
		},
		new String [] {
				"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.database.DatabaseVO",
				"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.database.Database2VQLConverter"
		},
		new String [] {
				"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.user.UserVO",
				"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.user.User2VQLConverter"
		},
		new String [] {
				"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.user.UserWithoutPrivilegesVO",
				"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.user.User2VQLConverter"
		},
		new String [] {
				"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.user.PrivilegesUserVO",
				"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.user.User2VQLConverter"
		},
		new String [] {
                "com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.role.RoleVO",
                "com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.role.Role2VQLConverter"
        },
		new String [] {
				"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.role.ListLDAPGroupVO",
				"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.role.Role2VQLConverter"
		},
		new String [] {
				"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.role.RoleWithoutPrivilegesVO",
				"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.role.Role2VQLConverter"
		},
		new String [] {
				"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.role.PrivilegesRoleVO",
				"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.role.Role2VQLConverter"
		},
		new String [] {
                "com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.view.HierarchicalViewVO",
                "com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.view.HierarchicalView2VQLConverter"
        },
        new String [] {
                "com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.container.DescVQLContainer",
                "com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.container.DescVQLContainer2VQLConverter"
        },
        new String [] {
                "com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.map.MapVO",
                "com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.map.Map2VQLConverter"
        },
        new String [] {
                "com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.PropertiesVO",
                "com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.properties.Properties2VQLConverter"
        },
        new String [] {
                "com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.vqlobjects.VQLCommentaryVO",
                "com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.vqlobjects.Comment2VQLConverter"
        },
        new String [] {
                "com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.vqlobjects.VQLCommandVO",
                "com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.vqlobjects.Command2VQLConverter"
        },
        new String [] {
                "com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wsconfig.WSConfigVO",
                "com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wsconfig.WSConfig2VQLConverter"
        },
        new String [] {
                "com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.widgetconfig.WidgetConfigVO",
                "com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.widgetconfig.WidgetConfig2VQLConverter"
        },
        new String [] {
                "com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.webcontainer.DeployedWebappVO",
                "com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.webcontainer.DeployedWebApp2VQLConverter"
        },
        new String [] {
                "com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.webcontainer.UnDeployedWebappVO",
                "com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.webcontainer.UnDeployedWebApp2VQLConverter"
        },
        new String [] {
                "com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.storedprocedure.StoredProcedureVO",
                "com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.storedprocedure.StoredProcedure2VQLConverter"
        },
        new String [] {
                "com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.jar.JarVO",
                "com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.jar.Jar2VQLConverter"
        },
        new String [] {
            "com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.jmslistener.JMSListenerVO",
            "com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.jmslistener.JMSListener2VQLConverter"
        },
        new String [] {
                "com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.customcomponent.CustomComponentVO",
                "com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.customcomponent.CustomComponent2VQLConverter"
        },
        new String [] {
                "com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.jar.CustomJarVO",
                "com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.jar.Jar2VQLConverter"
        },
        new String [] {
                "com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.LocalRouteVO",
                "com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.route.RouteObject2VQL"
        },
        new String [] {
                "com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.FTPRouteVO",
                "com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.route.RouteObject2VQL"
        },
        new String [] {
                "com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.HTTPRouteVO",
                "com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.wrapper.route.RouteObject2VQL"
        },
        new String [] {
                "com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.folder.FolderVO",
                "com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.folder.Folder2VQLConverter"
        },
        new String [] {
       		  "com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.common.JDBCConnectionInfoVO",
       		  "com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.common.JDBCConnectionInfoObject2VQL"
       	},
       	new String [] {
                "com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.association.AssociationVO",
                "com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.association.Association2VQLConverter"
        },
       	new String [] {
                "com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.function.FunctionParameterVO",
                "com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.function.Function2VQLVisitor"
       	},
       	new String [] {
                "com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.viewstats.ViewStatSummaryVO",
                "com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.viewstats.ViewStatSummary2VQLConverter"
       	},
        new String [] {
        		"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.resourcemanager.ResourceManagerRuleVO",
        		"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.resourcemanager.ResourceManagerRule2VQLConverter"
        },
       	new String [] {
        		"com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.resourcemanager.ResourceManagerPlanVO",
        		"com.sollalia.vdb.vdbinterface.common.clientResult.action.vql.resourcemanager.ResourceManagerPlan2VQLConverter"
       	}
	};

    /**
     * Object-type keywords that callers pass as the type argument of getChownSentence or
     * getLayoutVQL. In the code here only FOLDER changes behaviour: it makes getChownSentence
     * write the name as a string literal instead of an identifier.
     */
    public static final String ASSOCIATION = "ASSOCIATION";
    public static final String DATASOURCE = "DATASOURCE";
    public static final String WRAPPER = "WRAPPER";
    public static final String PROCEDURE = "PROCEDURE";
    public static final String VIEW = "VIEW";
    public static final String WEBSERVICE = "WEBSERVICE";
    public static final String WIDGET = "WIDGET";
    public static final String FOLDER = "FOLDER";
    
    static {
    	
		// Walks every row in table order. Index 0 becomes the map key, and index 1 is the
		// converter to load for it.
		for ( int i = 0 ; i < handlerMappings.length ; i ++ ) {
			String voClass = handlerMappings [ i ] [ 0 ];
			String handlerClassName = handlerMappings [ i ] [ 1 ];
			
			try {
				// Class.forName loads and initializes the converter with this class's loader. A
				// failure lands in one of the catch blocks below, never in the map.
				Class classHandler = Class.forName ( handlerClassName );
				if ( classHandler != null ) {
					// Keys are whole class names. If a row's key was already added by an earlier
					// row, this put replaces the earlier handler class.
					handlerClasses.put (
						voClass, 
						classHandler
					);
					logger.debug ( "Loading vqlConverter handler for ... " + voClass );
				} else {
					logger.warn ( "Error loading vqlConverter handler for ... " + voClass + ": className is null" );
				}				
			} catch ( Exception e ) {
				
				// A converter that cannot be loaded is logged and skipped, and the loop moves on
				// to the next row, so this class still initializes. The stack trace is logged only
				// at debug level. Later lookups for that value object fall back to a superclass
				// entry or end in InvalidVDBObjectException.
				if ( logger.isDebugEnabled() ) {
					logger.debug ( "Error loading vqlConverter handler for ... " + voClass, e );
				} else {
					logger.warn ( "Error loading vqlConverter handler for ... " + voClass + "" );
				}
			} catch ( Error e ) {
				// Catching Error as well keeps linkage failures from aborting the whole static
				// initializer. Examples are NoClassDefFoundError or ExceptionInInitializerError
				// raised while a converter is loaded. Such a failure is logged the same way and
				// affects only this row.
				if ( logger.isDebugEnabled() ) {
					logger.debug ( "Error loading vqlConverter handler for ... " + voClass, e );
				} else {
					logger.warn ( "Error loading vqlConverter handler for ... " + voClass + "" );
				}
			}
		}
    	
    }

    /**
	 * Converts the vdbobject to VQL; throws InvalidVDBObjectException if it is not possible to convert it.
	 * 
	 * @param vo
	 * @return
	 */
	public static List <String> toVQL ( VDBObject vo )
	throws InvalidVDBObjectException {
		// Delegates with every flag false and no options, properties or prefix. With no properties
		// object the marker-comment check in the full overload always sees zero growth.
		return toVQL ( vo, false, false, false, null, null, null);
	}
	
	/**
	 * Converts the vdbobject to VQL; throws InvalidVDBObjectException if it is not possible to convert it.
	 * 
	 * @param vo
	 * @param creteOrReplace Generated VQL "OR REPLACE" statements
	 * @return
	 */
	public static List <String> toVQL ( VDBObject vo, boolean creteOrReplace, boolean includeDrop, boolean includeDependencies, HashMap <String, String> options)
	throws InvalidVDBObjectException {
		// No properties collector is passed, and useRelativePaths ends up false. The properties
		// marker is therefore never added through this overload.
		return toVQL ( vo, creteOrReplace, includeDrop, includeDependencies, options, null, null);
	}	
	
	/**
	 * Converts the vdbobject to VQL; throws InvalidVDBObjectException if it is not possible to convert it.
	 * 
	 * @param vo
	 * @return
	 * @throws InvalidVDBObjectException
	 */
	public static List <String> toVQL ( VDBObject vo, boolean creteOrReplace,
		boolean includeDrop, boolean includeDependencies, HashMap <String, String> options, VQLPropertiesVO props, String prefixProps)
	throws InvalidVDBObjectException {
		// Passes useRelativePaths as false. Even if the handler adds entries to props, no
		// properties marker is put first; only callers of the eight-argument overload can get it.
		return toVQL ( vo, creteOrReplace,
			includeDrop, includeDependencies, options, props, prefixProps, false);		
	}
	
	/**
     * Converts the vdbobject to VQL; throws InvalidVDBObjectException if it is not possible to convert it.
	 * 
	 * @param vo
     * @param creteOrReplace Generate VQL "OR REPLACE" statements
	 * @return
	 */
	public static List <String> toVQL ( VDBObject vo, boolean creteOrReplace,
		boolean includeDrop, boolean includeDependencies, HashMap <String, String> options, VQLPropertiesVO props, String prefixProps, boolean useRelativePaths )
	throws InvalidVDBObjectException {
			
		// Both start null. The class is resolved from the lookup table below, and the instance is
		// created only once a class has been found.
		Class<VDBObject2VQLConverter> vdbObjectConverterClass = null;
		VDBObject2VQLConverter handlerInstance = null;

		List<String> result = null;
		
		// A null object yields an empty, modifiable list rather than an exception. The list
		// overload therefore silently skips null elements, and toStringVQL of a null object
		// returns an empty string.
		if (vo == null) {
		    return new LinkedList<String>();
		}

		// The object's exact runtime class is tried first, so a mapping for a subclass takes
		// priority over one for any of its superclasses.
		vdbObjectConverterClass = handlerClasses.get(vo.getClass().getName());
		// The hierarchy walk starts at the direct superclass. The exact class was already tried on
		// the line above.
		Class voClass = vo.getClass().getSuperclass();
		// If it doesn't have a classconverter, try with the parent.
		while ( vdbObjectConverterClass == null 
		        && ! Object.class.equals ( voClass ) ) {
		    
			// The walk stops at the first ancestor with an entry, or on reaching Object;
			// interfaces are never consulted. For example, a class extending JDBCWrapperVO with no
			// row of its own resolves to the JDBCWrapperVO row and so to JDBCObject2VQL.
			vdbObjectConverterClass = 
				handlerClasses.get ( voClass.getName() );
			
			voClass = voClass.getSuperclass();
		}
		
		// Reached when no class in the hierarchy has an entry. This includes value objects whose
		// converter failed to load in the static initializer.
		if (vdbObjectConverterClass == null) {
			throw new InvalidVDBObjectException(
			    vo,
				"Unknown handler for '" + vo.getClass().getName() + " VDB object"
			);
		}

		try {
		    
		    // A fresh handler is created on every call through its public no-argument constructor,
		    // so handlers keep no state between conversions. Any failure here, such as an abstract
		    // class, an inaccessible constructor, or an exception thrown inside it, is reported
		    // with the same message as a missing mapping.
		    handlerInstance = vdbObjectConverterClass.newInstance();

		} catch (Exception e) {
		    throw new InvalidVDBObjectException(
				vo,
		        "Unknown handler for '" + vo.getClass().getName() + " VDB object"
		    );
		}
		
		// Counts the property entries before conversion. A null props object or a null map counts
		// as 0, so the later comparison needs no null checks.
		int initialNumProps = (props==null || props.getPropertiesMap()==null)?0:props.getPropertiesMap().size();
			
		// The handler receives the same props object and may add entries to it. Its seven-argument
		// signature has no useRelativePaths, so that flag is handled only here after the call
		// returns.
		result = handlerInstance.toVQL ( vo, creteOrReplace,
			includeDrop, includeDependencies, options, props, prefixProps);
		
		int finalNumProps = (props==null || props.getPropertiesMap()==null)?0:props.getPropertiesMap().size();
		
		// The marker goes first only when relative paths were requested and the handler grew the
		// properties map. For example, 2 entries before and 4 after adds it, while 3 and 3 does
		// not. Growth is measured by size, so a handler that only overwrites existing keys
		// triggers nothing. Inserting at index 0 requires the handler to return a modifiable list.
		if (useRelativePaths && finalNumProps > initialNumProps) {
		    result.add(0, INCLUDE_PROPERTIES_WARN_COMM);
		}

		return result;			
	}
	
	/** 
	 * Converts the vdbobjects to VQL; throws InvalidVDBObjectException if it is not possible to convert any.
	 * 
	 * @param vos
	 * @return
	 * @throws InvalidVDBObjectException
	 */
	public static List <String> toVQL (
		List<? extends VDBObject> vos, boolean creteOrReplace )
	throws InvalidVDBObjectException {
		// Uses no drop statements, no dependencies, and no options, properties or prefix. Only the
		// create-or-replace choice is passed on.
		return toVQL ( vos, creteOrReplace,
			false, false, null, null, null);
	}
	
	/** 
	 * Converts the vdbobjects to VQL; throws InvalidVDBObjectException if it is not possible to convert any.
	 * 
	 * @param vos
	 * @return
	 * @throws InvalidVDBObjectException
	 */
	public static List <String> toVQL (
			List<? extends VDBObject> vos, boolean creteOrReplace,
			boolean includeDrop, boolean includeDependencies, HashMap <String, String> options, VQLPropertiesVO props, String prefixProps )
	throws InvalidVDBObjectException {
		
		// Collects the statements of all objects in input order. Each object's statements stay
		// together in the order its handler produced them.
		List <String> result = new ArrayList <String> ();
		
		// vos must not be null; null elements contribute nothing. The same options and props
		// objects are shared by every element, so properties gathered for one object are still
		// there for the next. The first InvalidVDBObjectException aborts the loop, and the
		// statements gathered so far are discarded.
		for (VDBObject vo : vos ) {
			result.addAll(
			    toVQL ( vo, creteOrReplace, includeDrop, includeDependencies, options, props, prefixProps )
			    );
		}
		
		return result;
	}

	/**
	 * Converts the vdbobject to VQL; throws InvalidVDBObjectException if it is not possible to convert it.
	 * 
	 * @param vo
	 * @return
	 * @throws InvalidVDBObjectException
	 */
	public static String toStringVQL ( VDBObject vo, boolean creteOrReplace )
	throws InvalidVDBObjectException {
		// Arrays.asList wraps the single object in a one-element list. A null object therefore
		// yields an empty string rather than an exception.
		return toStringVQL ( Arrays.asList(vo), creteOrReplace);
	}
	
	/** 
	 * Converts the vdbobjects to VQL; throws InvalidVDBObjectException if it is not possible to convert any.
	 * 
	 * @param vos
	 * @return
	 * @throws InvalidVDBObjectException
	 */
	public static String toStringVQL (
		List<? extends VDBObject> vos )
	throws InvalidVDBObjectException {
		// Defaults to plain CREATE statements rather than CREATE OR REPLACE.
		return toStringVQL ( vos, false );
	}
	
	/** 
	 * Converts the vdbobjects to VQL; throws InvalidVDBObjectException if it is not possible to convert any.
	 * 
	 * @param vos
	 * @return
	 * @throws InvalidVDBObjectException
	 */
	public static String toStringVQL (
		List<? extends VDBObject> vos, boolean creteOrReplace )
	throws InvalidVDBObjectException {
		
		// Uses the two-argument list overload, so the text never includes drop or dependency
		// statements, options, or properties.
		List <String> result = toVQL (
			vos, creteOrReplace
		);
		
		StringBuilder sb = new StringBuilder ( );
		
		for (
			String s : result ) {
			sb.append ( s );
			// A statement whose trimmed text starts with "#" is a comment line. It is appended as
			// is, with no ";" or blank line after it. The marker constants start with "# " and end
			// in "\n", so they stay on their own line. For example, the list ["# X\n", "CREATE
			// VIEW v ..."] becomes "# X\nCREATE VIEW v ...;\n\n".
			if ( ! ( s.trim ( ) ).startsWith ( "#" ) ) {
				sb.append ( ";" );
				if ( result.size ( ) > 0 ) {
					sb.append ( "\n\n" );
				}
			}
		}
		
		return sb.toString ( );
	}
	
	/**
	 * Creates a string with the chown VQL command for the vdbobject.
	 * Uses qualifier if it is not null.
	 * 
	 * @param props
	 * @param name
	 * @param type
	 * @param qualifier
	 * @return
	 */
	public static String getChownSentence 
			(
					ElementPropertiesVO props, 
					String name, 
					String type, 
					String qualifier,
					boolean escape
			)
	{
		StringBuffer sb = null;
		
		// No statement is produced when there is no owner: null props, a null creator, the
		// "**NO_OWNER**" marker in any case, or an owner flagged as deleted. An empty string
		// rather than null is returned, so callers can append the result directly.
		if (props == null || props.getUserCreator() == null || props.getUserCreator().equalsIgnoreCase("**NO_OWNER**")
				|| props.isOwnerDeleted()) 
		{
			return "";
		}
		
		sb = new StringBuffer();
		
		// Builds "CHOWN <owner> <type> [QUALIFIER] <name> [LASTMODIFICATIONUSER <user>]". The
		// owner and user names pass through UtilConverter.getIdentifier, which the escape flag
		// controls. type must not be null, because it is compared with equals further down.
		sb.append("CHOWN ").append(UtilConverter.getIdentifier(props.getUserCreator(), escape));
		sb.append(" ").append(type);
		
		if (qualifier != null) 
		{
			// The qualifier is only upper-cased; it is neither escaped nor quoted.
			sb.append(" ").append(qualifier.toUpperCase());
		}
		
		// Folder names are written as escaped string literals, and every other type's name is
		// written as an identifier. The comparison is case-sensitive against FOLDER.
		if(type.equals(FOLDER)){			
			sb.append(" ").append(UtilConverter.surroundAndEscapeLiteral(name, escape));
		}else{
			sb.append(" ").append(UtilConverter.getIdentifier(name, escape));
		}
		
		// The modification clause is left out when the last modifier is null or the "**NO_OWNER**"
		// marker in any case. A deleted owner does not matter here, because that case already
		// returned above.
		if(props.getLastUserModifier() != null && !props.getLastUserModifier().equalsIgnoreCase("**NO_OWNER**"))
			sb.append(" LASTMODIFICATIONUSER ").append(UtilConverter.getIdentifier( props.getLastUserModifier() , escape));
		
		
		return sb.toString();
	}

	/**
	 * 
	 * @param layouts
	 * @param type
	 * @param name
	 * @return
	 */
	public static String getLayoutVQL (   List<Pair<String, BoundsVO>> layouts, 
										  String type, 
										  String name,
										  boolean escape
									) {

		StringBuilder layoutVQL = null;

		// A null or empty layouts list returns null, not an empty string, so callers must check
		// the result before appending it.
		if ( layouts != null
		&&   layouts.size ( ) > 0
		) {

			layoutVQL = new StringBuilder ( );
			
			// type and name are appended as given, without escaping, unlike the layout element
			// names below. The caller must pass the name already in its final VQL form.
			layoutVQL.append ( "ALTER " );
			layoutVQL.append ( type );
			layoutVQL.append ( " " );
			layoutVQL.append ( name );
			layoutVQL.append ( "\n" );

			layoutVQL.append ( " LAYOUT (" );
			boolean first = true;
			
			for (
				Pair<String, BoundsVO> layout : layouts
			) {
				if ( first ) {
					first = false;
				} else {
					layoutVQL.append ( ", " );
				}
				// Each entry becomes "<identifier> = [x, y, width, height]", with ", " between
				// entries. For example, two entries give "ALTER VIEW v\n LAYOUT (<a> = [0, 0, 100,
				// 50], <b> = [120, 0, 100, 50])". The second value of every pair must be non-null.
				layoutVQL.append ( UtilConverter.getIdentifier(layout.getFirst ( ) , escape));
				layoutVQL.append ( " = [" );				
				layoutVQL.append ( layout.getSecond ( ).getX ( ) );
				layoutVQL.append ( ", " );
				layoutVQL.append ( layout.getSecond ( ).getY ( ) );
				layoutVQL.append ( ", " );
				layoutVQL.append ( layout.getSecond ( ).getWidth ( ) );
				layoutVQL.append ( ", " );
				layoutVQL.append ( layout.getSecond ( ).getHeight ( ) );
				layoutVQL.append ( "]" );
			}			
			
			layoutVQL.append ( ")" );
		}

		return ( layoutVQL == null ? null : layoutVQL.toString ( ) );
	}
	
    /**
     * Returns a list of statements to be preserved.
     * <p>
     * <code>
     * CREATE OR REPLACE / ALTER VIEW: only create or replace option. There must be only one, in the contrary additional replace or alter will be removed.
     * </code>
     * </p>
     * @param statements
     * @return converted statements
     */
    public static List<String> getVQLStatementsToPreserve(List<String> statements, boolean creteOrReplace, boolean includeDrop) {

        // Both flags start true and turn false at the first matching statement met in reverse.
        // This keeps only the last occurrence in original order. They are not keyed by view name,
        // so across the whole list at most one CREATE VIEW and, with includeDrop, one DROP VIEW
        // survive.
        boolean preserveCreateViewOrReplace     = true; //CREATE
        boolean preserveCreateViewDrop          = true; //DROP
        
        List<String> processStatements = new ArrayList<String>();

        // We traverse the list in reverse order to get the last statements first.
        for ( int index = statements.size()-1; index >= 0; index -- ) {
            // Statements that match no rule below are kept. Each rule that does match overwrites
            // this decision, and the ALTER TABLE rule is checked last.
            boolean addStatement = true;
            
            String statement = statements.get ( index );

            // CREATE OR REPLACE / ALTER VIEW: only create or replace option. 
            // There must be only one, in the contrary additional replace or alter will be removed
            if ( creteOrReplace ) {
                // With creteOrReplace set, only the OR REPLACE forms are matched, and plain CREATE
                // VIEW statements pass through untouched; the else branch is the mirror case.
                // Matching is a case-sensitive prefix test on the untrimmed text, so leading
                // spaces defeat it.
                if ( statement.startsWith ( "CREATE OR REPLACE VIEW " )
                || statement.startsWith ( "CREATE OR REPLACE INTERFACE VIEW" ) ) {
                    addStatement = preserveCreateViewOrReplace;
                    preserveCreateViewOrReplace = false;
                }
            } else {
                if ( statement.startsWith ( "CREATE VIEW " )
                        || statement.startsWith ( "CREATE INTERFACE VIEW" ) ) {
                            addStatement = preserveCreateViewOrReplace;
                            preserveCreateViewOrReplace = false;
                }               
            }

            // Deleting views
            if ( includeDrop ) {
                // Without includeDrop, every DROP VIEW statement is kept. With it, only the last
                // one in original order survives.
                if ( statement.startsWith ( "DROP VIEW " )
                      || statement.startsWith ( "DROP INTERFACE VIEW" )  ) {
                    addStatement = preserveCreateViewDrop;
                    preserveCreateViewDrop = false;
                }
            }

            // ALTER VIEW statements placed before the last CREATE VIEW are removed
            if ( statement.startsWith ( "ALTER VIEW " ) ) {
                // An ALTER VIEW is kept only while no CREATE has been seen yet in reverse, that
                // is, when it comes after the last CREATE. For example, with creteOrReplace and
                // includeDrop false, [CREATE VIEW a, ALTER VIEW a X, CREATE VIEW a, ALTER VIEW a
                // Y] becomes [CREATE VIEW a, ALTER VIEW a Y].
                addStatement = preserveCreateViewOrReplace;
            }
            
            // ALTER TABLE statements are always removed, whatever the flags. This check comes
            // last, so it overrides any earlier decision for the same statement.
            if ( statement.startsWith ( "ALTER TABLE" ) ) {
                addStatement = false;
            }            

            if ( addStatement ) {
                processStatements.add ( statement );
            }
        }

        // The statements were collected from last to first, so reversing the list restores their
        // original relative order.
        Collections.reverse ( processStatements );
        
        return processStatements;

    }
	
    /**
     * Indicates if it's requested to include jars in the export definitions.
     * @param options
     * @return
     */
    public static boolean includeJars(HashMap <String, String> options) {
    	// Options keys are looked up case-sensitively, so the key must be lower-case exactly as
    	// written. The value "YES" matches in any case; any other value such as "true", a missing
    	// key, a null value or null options gives false.
    	if(options == null) {
    		return false;
    	}
    	if(options.containsKey("includejars") && "YES".equalsIgnoreCase(options.get("includejars"))) {
    		return true;
    	}
    	return false;
    }

	/**
     * Indicates if it's requested to include statistics in the export definitions.
     * @param options
     * @return
     */
    public static boolean includeStatistics(HashMap <String, String> options) {
    	if(options == null) {
    		return false;
    	}
    	// Only "includestatistics" set to "YES" in any case enables statistics; anything else
    	// gives false.
    	if(options.containsKey("includestatistics") && "YES".equalsIgnoreCase(options.get("includestatistics"))) {
    		return true;
    	}
    	return false;
    }
    
    /**
     * Indicates if it's requested to include user privileges in the export definitions.
     * @param options
     * @return
     */
    public static boolean includeUserPrivileges(HashMap <String, String> options) {
    	if(options == null) {
    		return false;
    	}
    	// Only "includeuserprivileges" set to "YES" in any case enables user privileges.
    	if(options.containsKey("includeuserprivileges") && "YES".equalsIgnoreCase(options.get("includeuserprivileges"))) {
    		return true;
    	}
    	return false;
    }    
    
    /**
     * Indicates if it's requested to include custom component in the export definitions.
     * @param options
     * @return
     */
    public static boolean includeCustomComponents(HashMap <String, String> options) {
    	if(options == null) {
    		return false;
    	}
    	// Only "includecustomcomponents" set to "YES" in any case enables custom components.
    	if(options.containsKey("includecustomcomponents") && "YES".equalsIgnoreCase(options.get("includecustomcomponents"))) {
    		return true;
    	}
    	return false;
    }
    
    /**
     * Indicates if it's requested to include 'CREATE DATABASE ...' statements.
     * @param options
     * @return
     */
    public static boolean includeCreateDB(HashMap <String, String> options) {
    	if(options == null) {
    		return false;
    	}
    	// Only "includecreatedatabase" set to "YES" in any case enables CREATE DATABASE
    	// statements.
    	if(options.containsKey("includecreatedatabase") && "YES".equalsIgnoreCase(options.get("includecreatedatabase"))) {
    		return true;
    	}
    	return false;
    }
    
    /**
     * Indicates if it's requested to include dependencies in the ddl
     * @param options
     * @return
     */
    public static boolean includeDependencies(HashMap <String, String> options, boolean defaultValue) {
    	// With no options at all the caller's default is returned unchanged.
    	if(options == null) {
    		return defaultValue;
    	}
    	String val = null;
    	// Only the value opposite to the default can flip the result. For a default of true,
    	// "includedependencies" = "no" gives false while "YES" or "maybe" stays true. For a
    	// default of false, only "YES" gives true.
    	if (defaultValue) {
    	    val = "no";
    	} else {
    	    val = "YES";
    	}
        if(options.containsKey("includedependencies") && val.equalsIgnoreCase(options.get("includedependencies"))) {
            return !defaultValue;
        }
    	return defaultValue;
    }
    
    /**
     * Indicates if it's requested to include deployments
     * @param options
     * @return
     */
    public static boolean includeDeployments(HashMap <String, String> options, boolean defaultValue) {
    	if(options == null) {
    		return defaultValue;
    	}
    	String val = null;
    	if (defaultValue) {
    	    val = "no";
    	} else {
    	    val = "YES";
    	}
        // Same rule as includeDependencies, applied to the "includedeployments" key. Only the
        // value opposite to defaultValue, compared in any case, changes the result.
        if(options.containsKey("includedeployments") && val.equalsIgnoreCase(options.get("includedeployments"))) {
            return !defaultValue;
        }
    	return defaultValue;
    }
    
    /**
     * Indicates if it's requested to include deployments
     * @param options
     * @return
     */
    public static boolean includeDeployments(HashMap <String, String> options) {
    	// The default is false, so only "includedeployments" = "YES" in any case enables
    	// deployments.
    	return includeDeployments( options, false);
    }
    
    /**
     * Indicates if it's requested to expand folder contents in ddl generation
     * @param options
     * @return
     */
    public static boolean includeFolderContents(HashMap <String, String> options) {
    	if(options == null) {
    		return false;
    	}
    	// Folder contents are expanded only when "includecontents" is "YES" in any case.
    	if(options.containsKey("includecontents") && "YES".equalsIgnoreCase(options.get("includecontents"))) {
    		return true;
    	}
    	return false;
    }
    
    /**
     * Indicates if it's requested to generate CREATE OR REPLACE statements instead of CREATE statements.
     * @param options
     * @return
     */
    public static boolean isCreateOrReplace(HashMap <String, String> options) {
    	if(options == null) {
    		return false;
    	}
    	// CREATE OR REPLACE is chosen only when "replaceexistingelements" is "YES" in any case.
    	// Otherwise plain CREATE statements are requested.
    	if(options.containsKey("replaceexistingelements") && "YES".equalsIgnoreCase(options.get("replaceexistingelements"))) {
    		return true;
    	}
    	return false;
    }

    
    /**
     * Indicates if it's requested drop statemenst in ddl generation
     * @param options
     * @return
     */
    public static boolean isDropElements(HashMap <String, String> options) {
    	// By default we generate DROP element for every element
    	if(options == null) {
    		// This flag defaults to true. Only "dropelements" = "no" in any case disables it, so
    		// values such as "false" still keep DROP statements.
    		return true;
    	}
    	if(options.containsKey("dropelements") && "no".equalsIgnoreCase(options.get("dropelements"))) {
    		return false;
    	}
    	return true;
    }
    
    
    /**
    * Indicates if it's requested to generate elements labeled as not specific
    *
    * @param options
    * @return
    */
   public static boolean isNotSpecificElements(HashMap <String, String> options) {
   	if(options == null) {
   		return false;
   	}
   	// Only "includenonenvspecificelements" = "YES" in any case enables non-specific elements. This
   	// key is independent of the one checked by isSpecificElements.
   	if(options.containsKey("includenonenvspecificelements")
   			&& "YES".equalsIgnoreCase(options.get("includenonenvspecificelements"))) {
   		return true;
   	}
   	return false;
   }

    /**
     * Indicates if it's requested to generate elements labeled as specific
     * 
     * @param options
     * @return
     */
    public static boolean isSpecificElements(HashMap <String, String> options) {
    	if(options == null) {
    		return false;
    	}
    	// Only "includeenvspecificelements" = "YES" in any case enables specific elements.
    	if(options.containsKey("includeenvspecificelements")
    			&& "YES".equalsIgnoreCase(options.get("includeenvspecificelements"))) {
    		return true;
    	}
    	return false;
    }
    
    
    /**
     * Indicates if it's requested to generate gateway types creation and dropping if not exists.
     * @param options
     * @return
     */
    public static boolean isWithDropTypesWrappers(HashMap <String, String> options) {
    	if(options == null) {
    		return false;
    	}
    	// Only "withdroptypeswrappers" = "YES" in any case enables this flag.
    	if(options.containsKey("withdroptypeswrappers") && "YES".equalsIgnoreCase(options.get("withdroptypeswrappers"))) {
    		return true;
    	}
    	return false;
    }
    
    
    /**
     * "REQUIRES-PROPERTIES-FILE" marker text, without the leading comment prefix.
     */    
    public static final String INCLUDE_PROPERTIES_WARN =
        "REQUIRES-PROPERTIES-FILE - # Do not remove this comment!\n";

    /**
     * Add "# REQUIRES-PROPERTIES-FILE - # Do not remove this comment!" at the top of the VQL statement
     */    
    public static final String INCLUDE_PROPERTIES_WARN_COMM =
        "# " + INCLUDE_PROPERTIES_WARN;
    
    /**
     * Indicates if it's requested to generate properties instead of value of parameter
     * @param options
     * @return
     */
    public static boolean isGenerateProperties(HashMap <String, String> options) {
    	if(options == null) {
    		return false;
    	}
    	// Only "includeproperties" = "YES" in any case enables it. This flag is separate from
    	// toVQL's useRelativePaths, which alone decides whether the properties marker is put
    	// first.
    	if(options.containsKey("includeproperties") && "YES".equalsIgnoreCase(options.get("includeproperties"))) {
    		return true;
    	}
    	return false;
    }

    /**
     * "ALLOW-INCOMPLETE-ELEMENTS" marker text, without the leading comment prefix.
     */    
    public static final String ALLOW_INCOMPLETE_ELEMENTS_WARN =
        "ALLOW-INCOMPLETE-ELEMENTS - # Do not remove this comment!\n";
   
    /**
     * Add "# ALLOW-INCOMPLETE-ELEMENTS - # Do not remove this comment!" at the top of the VQL statement
     */    
    public static final String ALLOW_INCOMPLETE_ELEMENTS_COMM =
        "# " + ALLOW_INCOMPLETE_ELEMENTS_WARN;
    
    /**
     * Indicates if it's requested to use a legacy repository layout.
     * 
     * @param options
     * @return
     */
    public static boolean isLegacyRepositoryLayout(HashMap <String, String> options) {
        if(options == null) {
            return false;
        }
        // Only "legacyrepositorylayout" = "YES" in any case enables the legacy layout.
        if(options.containsKey("legacyrepositorylayout") && "YES".equalsIgnoreCase(options.get("legacyrepositorylayout"))) {
            return true;
        }
        return false;
    }
    
    
    /**
     * Indicates if it's requested to include VCS configuration
     * 
     * @param options
     * @return
     */
    public static boolean isIncludeVcsConfiguration(HashMap <String, String> options) {
        // By default we generate VCS configuration
        if(options == null) {
            // VCS configuration is included by default. Only "includevcsconfiguration" = "no" in
            // any case excludes it.
            return true;
        }
        if(options.containsKey("includevcsconfiguration") && "no".equalsIgnoreCase(options.get("includevcsconfiguration"))) {
            return false;
        }
        return true;
    }

    /**
     * Indicates if it's requested to included recursive dependencies for general dependencies tree
     * 
     * @param options
     * @return
     */
    public static boolean isRecursiveDependencies(HashMap <String, String> options) {
    	if(options == null) {
    		return false;
    	}
    	// Only "recursivedependencies" = "YES" in any case enables recursive dependencies.
    	if(options.containsKey("recursivedependencies") && "YES".equalsIgnoreCase(options.get("recursivedependencies"))) {
    		return true;
    	}
    	return false;
    }

    /**
     * Indicates if it's requested to include JMSListeners
     * 
     * @param options
     * @return
     */
    public static boolean includeJMSListeners(HashMap <String, String> options) {
        // JMS listeners are included by default, even when no options are given. Only
        // "includejmslisteners" = "no" in any case excludes them.
        if(options == null) {
            return true;
        }
        if(options.containsKey("includejmslisteners") && "no".equalsIgnoreCase(options.get("includejmslisteners"))) {
            return false;
        }
        return true;
    }
    
    /**
     * Indicates if it's requested to include database cache maintenance properties in metadata
     * 
     * @param options
     * @return
    */
    public static boolean includeDatabaseCacheMaintenanceProperties(HashMap <String, String> options) {
        // Included by default, even when no options are given. Only
        // "includedatabasecachemaintenanceproperties" = "no" in any case excludes these
        // properties.
        if(options == null) {
            return true;
        }
        if(options.containsKey("includedatabasecachemaintenanceproperties") && "no".equalsIgnoreCase(options.get("includedatabasecachemaintenanceproperties"))) {
            return false;
        }
        return true;
    }
    
    /**
     * Indicates if the "cluster" option is enabled
     * 
     * @param options
     * @return
     */
    public static boolean cluster(HashMap <String, String> options) {
    	if(options == null) {
    		return false;
    	}
    	// Only "cluster" = "YES" in any case enables the option.
    	if(options.containsKey("cluster") && "YES".equalsIgnoreCase(options.get("cluster"))) {
    		return true;
    	}
    	return false;
    }
    
    /**
     * Reads the "avoidglobalelements" flag. It is true only when that key is "YES" in any case,
     * and false for null options or any other value.
     */
    public static boolean avoidGlobalElements(HashMap <String, String> options) {
        if(options == null) {
            return false;
        }
        if(options.containsKey("avoidglobalelements") 
                && "YES".equalsIgnoreCase(options.get("avoidglobalelements"))) {
            return true;
        }
        return false;
    }
    /**
     * Include VCS undeployments
     * 
     * @param options
     * @return
     */
    public static boolean isIncludeVcsUndeployments(HashMap <String, String> options) {
        if(options == null) {
            return false;
        }
        // Only "includevcsundeployments" = "YES" in any case enables this flag.
        if(options.containsKey("includevcsundeployments") && "YES".equalsIgnoreCase(options.get("includevcsundeployments"))) {
            return true;
        }
        return false;
    }
    
    /**
     * Exclude elements previously synchronized to the VCS repository
     * 
     * @param options
     * @return
     */
    public static boolean isExcludeVcsSynchronizedElements(HashMap <String, String> options) {
        if(options == null) {
            return false;
        }
        // Only "excludevcssynchronizedelements" = "YES" in any case enables the exclusion. It is
        // false by default, so previously synchronized elements stay in the output.
        if(options.containsKey("excludevcssynchronizedelements") && "YES".equalsIgnoreCase(options.get("excludevcssynchronizedelements"))) {
            return true;
        }
        return false;
    }
}
