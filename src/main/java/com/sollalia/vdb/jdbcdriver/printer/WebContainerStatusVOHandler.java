/*
 * Reports the deployed web applications as a three-column JDBC result set, one row per
 * application, with the container's started flag as the text "true" or "false", the application's
 * web service configuration and its context path. With no deployed applications the result has no
 * rows, so the started flag is not reported at all.
 */
package com.sollalia.vdb.jdbcdriver.printer;

import com.sollalia.vdb.jdbcdriver.VDBJDBCResultSet;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.MessageVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.webcontainer.DeployedWebappVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.webcontainer.WebContainerStatusVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.TextVO;
import com.sollalia.vdb.vdbinterface.common.clientResult.vo.sentences.ValueVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.Vector;

public class WebContainerStatusVOHandler implements MessageVOHandler {

        @Override
        public ResultSet format(final Statement statement, final MessageVO msg) throws SQLException {
                // Format VO to JDBC
                final WebContainerStatusVO wc = (WebContainerStatusVO) msg;
                Field[] fields = null;
                ValueVO[] row = null;
                final Vector<ValueVO[]> tuples = new Vector<ValueVO[]>();

                fields = new Field[3];

                fields[0] = new Field("webcontainerstarted", "text");
                fields[1] = new Field("wsname", "text");
                fields[2] = new Field("contextpath", "text");

                final Collection<DeployedWebappVO> webApps = wc.getWebapps();
                for (final DeployedWebappVO webApp : webApps) {
                        row = new ValueVO[3];
                        // The flag belongs to the container, so every row carries the same value.
                        row[0] = new TextVO(new Boolean(wc.isWebContainerStarted()).toString());
                        row[1] = new TextVO(webApp.getWsConfig());
                        row[2] = new TextVO(webApp.getContext());
                        tuples.add(row);
                }

                return new VDBJDBCResultSet(statement,
                                                 fields,
                                                 tuples,
                                                null);
        }
}
